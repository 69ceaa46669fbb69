/*
 * Resets the control handle: rotation, pan and zoom each set from 0.0f (a zoom below 1 is taken as 1),
 * and then sets the flag to false. Every mode runs the same four steps, so the mode value never
 * changes the outcome.
 */
package viewer.ui;

import kotlin.jvm.functions.Function0;
import app.player.ControlHandle;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

// Resets the control handle's values to zero and clears the flag
public final class ResetPageAction implements Function0 {
    public final ControlHandle model;
    public final MutableState flag;
    public final int mode;

    public ResetPageAction(ControlHandle model, MutableState flag, int mode) {
        this.mode = mode;
        this.model = model;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 1:
                // The rotation is written through its state, while offset and scale go through
                // setters. The flag is cleared last, after all three values are zero.
                this.model.getRotation().setFloatValue(0.0f);
                this.model.setOffset(0.0f);
                this.model.setScale(0.0f);
                this.flag.setValue(false);
                break;
            case 0:
                this.model.getRotation().setFloatValue(0.0f);
                this.model.setOffset(0.0f);
                this.model.setScale(0.0f);
                this.flag.setValue(false);
                break;
            default:
                this.model.getRotation().setFloatValue(0.0f);
                this.model.setOffset(0.0f);
                this.model.setScale(0.0f);
                this.flag.setValue(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
