/*
 * Captures every argument of one TimelineBar call and replays them into
 * PlaybackScreenKt.TimelineBar when invoke gets a Composer. These are the date, the segments, the
 * start, end and step values, clip mode with its edges, the playhead, five callbacks and
 * $scrubState.
 */
package app.alerts;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.time.LocalDate;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChartContent implements Function2 {
    public final LocalDate $currentDate;
    public final List $segments;
    /**
     * Start, end and step are plain doubles passed by position, as are the clip edges and
     * playhead. Swapping any two of them here or in invoke would still compile but silently
     * reorder TimelineBar's inputs.
     */
    public final double $startValue;
    public final double $endValue;
    public final double $stepValue;
    public final boolean $clipMode;
    public final double $clipStart;
    public final double $clipEnd;
    public final double $playhead;
    public final Function0 $onClearClip;
    public final Function1 $onDateChange;
    public final Function1 $onDurationChange;
    public final Function2 $onSpeedChange;
    public final Function2 $onZoomChange;
    public final Modifier $scrubState;

    /**
     * The changed argument is dropped; invoke always passes 1 through updateChangedFlags.
     */
    public ChartContent(LocalDate currentDate, List segments, double startValue, double endValue, double stepValue, boolean clipMode, double clipStart, double clipEnd, double playhead, Function0 onClearClip, Function1 onDateChange, Function1 onDurationChange, Function2 onSpeedChange, Function2 onZoomChange, Modifier scrubState, int changed) {
        this.$currentDate = currentDate;
        this.$segments = segments;
        this.$startValue = startValue;
        this.$endValue = endValue;
        this.$stepValue = stepValue;
        this.$clipMode = clipMode;
        this.$clipStart = clipStart;
        this.$clipEnd = clipEnd;
        this.$playhead = playhead;
        this.$onClearClip = onClearClip;
        this.$onDateChange = onDateChange;
        this.$onDurationChange = onDurationChange;
        this.$onSpeedChange = onSpeedChange;
        this.$onZoomChange = onZoomChange;
        this.$scrubState = scrubState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument of invoke is read and discarded. ClipStart and clipEnd are passed even
        // when clipMode is false. The second changed word, for the parameters past the tenth, is
        // 0 (nothing known).
        PlaybackScreenKt.TimelineBar(this.$currentDate, this.$segments, this.$startValue, this.$endValue, this.$stepValue, this.$clipMode, this.$clipStart, this.$clipEnd, this.$playhead, this.$onClearClip, this.$onDateChange, this.$onDurationChange, this.$onSpeedChange, this.$onZoomChange, this.$scrubState, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
