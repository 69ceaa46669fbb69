/*
 * Orders RecordingSegmentDto values by getStartUtc, ascending, through compareValues, which puts a
 * null start time first. Passing any other type throws ClassCastException.
 */
package app.alerts;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import net.torravan.dideban.viewer.data.RecordingSegmentDto;

public final class SegmentComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((RecordingSegmentDto) obj).getStartUtc(), ((RecordingSegmentDto) obj2).getStartUtc());
    }
}
