/*
 * Takes a Float and forwards it to setLevel on the control handle, then sets the flag state to
 * false. All three mode branches do the same thing, so mode never changes the result.
 */
package viewer.ui;

import kotlin.jvm.functions.Function1;
import app.player.ControlHandle;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

// Passes the new value to the control handle and clears the flag
public final class SliderValueCallback implements Function1 {
    public final ControlHandle model;
    public final MutableState flag;
    public final int mode;

    public SliderValueCallback(ControlHandle model, MutableState flag, int mode) {
        this.mode = mode;
        this.model = model;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws on a null or non-Float value before any state is touched.
        float level = (Float) value;
        switch (mode) {
            case 1:
                this.model.setLevel(level);
                this.flag.setValue(false);
                break;
            case 0:
                this.model.setLevel(level);
                this.flag.setValue(false);
                break;
            default:
                this.model.setLevel(level);
                this.flag.setValue(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
