/*
 * Turns a touch position on the timeline into a time and applies it. In clip mode it moves the
 * nearer clip edge through the Function2 held in $onSpeedChange$delegate. Otherwise it passes the
 * time to the Function1 held in $onZoomChange$delegate. All callbacks and edge values are read
 * from their state holders at call time, so one instance of this callback still sees the latest
 * values.
 */
package app.alerts;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrubCallback implements Function1 {
    public final androidx.compose.ui.input.pointer.PointerInputScope $density;
    public final boolean $isClipMode;
    public final MutableState $onEndChange$delegate;
    public final MutableState $onStartChange$delegate;
    public final MutableState $onSpeedChange$delegate;
    public final MutableState $onZoomChange$delegate;
    public final androidx.compose.runtime.MutableDoubleState $scrubWidth;
    public final androidx.compose.runtime.MutableDoubleState $visibleDuration;

    public ScrubCallback(androidx.compose.ui.input.pointer.PointerInputScope density, boolean isClipMode, MutableState onStartChange, MutableState onEndChange, MutableState onSpeedChange, MutableState onZoomChange, androidx.compose.runtime.MutableDoubleState scrubWidth, androidx.compose.runtime.MutableDoubleState visibleDuration) {
        this.$density = density;
        this.$isClipMode = isClipMode;
        this.$onStartChange$delegate = onStartChange;
        this.$onEndChange$delegate = onEndChange;
        this.$onSpeedChange$delegate = onSpeedChange;
        this.$onZoomChange$delegate = onZoomChange;
        this.$scrubWidth = scrubWidth;
        this.$visibleDuration = visibleDuration;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unpacked as an o2.c_2, and o2.c_2.e on its packed value gives the x used
        // for the conversion.
        float x = o2.c_2.e(o2.c_2.a(obj));
        // Width is kept in the upper 32 bits of the packed size.
        float width = (int) (b3.l0_2.getH0(this.$density) >> 32);
        // timeAtPosition converts x against the width, using the scrub width and visible duration
        // holders.
        double time = TimelineMathKt.timeAtPosition(this.$scrubWidth, this.$visibleDuration, x, width);
        if (this.$isClipMode) {
            // Move whichever clip edge is nearer to the touched position.
            State startState = this.$onStartChange$delegate;
            double startDistance = Math.abs(time - ((Number) startState.getValue()).doubleValue());
            State endState = this.$onEndChange$delegate;
            double endDistance = Math.abs(time - ((Number) endState.getValue()).doubleValue());
            State rangeState = this.$onSpeedChange$delegate;
            // A tie goes to the start edge. With start 10, end 20 and a touch at 15, both
            // distances are 5, so the callback gets (15, 20). The other edge is passed as its
            // current state value, so only one edge changes per call.
            if (startDistance <= endDistance) {
                ((Function2) rangeState.getValue()).invoke(time, endState.getValue());
            } else {
                ((Function2) rangeState.getValue()).invoke(startState.getValue(), time);
            }
        } else {
            ((Function1) this.$onZoomChange$delegate.getValue()).invoke(time);
        }
        return Unit.INSTANCE;
    }
}
