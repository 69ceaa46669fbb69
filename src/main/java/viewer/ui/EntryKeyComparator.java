/*
 * Compares two Map.Entry objects by casting their keys to Integer and passing them to
 * compareValues.
 */
package viewer.ui;

import java.util.Comparator;
import java.util.Map;


// Orders map entries by their Integer keys
public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(Object value1, Object value2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((Map.Entry) value1).getKey(), (Integer) ((Map.Entry) value2).getKey());
    }
}
