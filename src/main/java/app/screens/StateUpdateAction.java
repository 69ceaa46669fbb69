/*
 * Packs many small state changes into one Function0, keyed by an integer op. Each op writes to the
 * single captured MutableState: it sets a boolean, clears it to null, steps a number, or goes
 * through the CameraScreenKt helpers. Every branch returns Unit, and the state's value type must
 * suit the op chosen.
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import app.camera.StateUtils;

import app.cloud.share.CloudScreensKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    /**
     * Any op outside 0 to 28, including negatives, ends in the default branch and writes null. Ops
     * 26 to 28 do the same.
     */
    public final int op;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int op) {
        this.op = op;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int opCode = this.op;
        Unit unit = Unit.INSTANCE;
        MutableState target = this.state;
        switch (opCode) {
            case 0:
                target.setValue(Boolean.TRUE);
                return unit;
            case 1:
                target.setValue(Boolean.TRUE);
                return unit;
            case 2:
                // The state must hold a Number. For example, 4 becomes 5, and a Long is cut to int
                // and written back as an Integer. Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                target.setValue(((Number) target.getValue()).intValue() + 1);
                return unit;
            case 3:
                // Mirror of op 2, so 5 becomes 4. A null value throws NullPointerException when
                // intValue is called.
                target.setValue(((Number) target.getValue()).intValue() - 1);
                return unit;
            case 4:
                target.setValue(Boolean.TRUE);
                return unit;
            case 5:
                target.setValue(Boolean.FALSE);
                return unit;
            case 6:
                target.setValue(null);
                return unit;
            case 7:
                // Ops 7 and 10 both call setFlag with false, while op 9 passes true.
                StateUtils.setFlag(target, false);
                return unit;
            case 8:
                target.setValue(Boolean.FALSE);
                return unit;
            case 9:
                StateUtils.setFlag(target, true);
                return unit;
            case 10:
                StateUtils.setFlag(target, false);
                return unit;
            case 11:
                // Writes the boolean opposite of what CameraScreenKt.isRecording reports for this
                // same state.
                target.setValue(!StateUtils.getFlag(target));
                return unit;
            case 12:
                target.setValue(Boolean.FALSE);
                return unit;
            case 13:
                target.setValue(Boolean.TRUE);
                return unit;
            case 14:
                target.setValue(Boolean.FALSE);
                return unit;
            case 15:
                target.setValue(Boolean.TRUE);
                return unit;
            case 16:
                target.setValue(Boolean.FALSE);
                return unit;
            case 17:
                target.setValue(Boolean.TRUE);
                return unit;
            case 18:
                target.setValue(Boolean.TRUE);
                return unit;
            case 19:
                target.setValue(Boolean.FALSE);
                return unit;
            case 20:
                target.setValue(null);
                return unit;
            case 21:
                target.setValue(null);
                return unit;
            case 22:
                target.setValue(null);
                return unit;
            case 23:
                target.setValue(null);
                return unit;
            case 24:
                target.setValue(null);
                return unit;
            case 25: {
                List gradient = CloudScreensKt.getPlanAccentColors();
                target.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                List gradient = CloudScreensKt.getPlanAccentColors();
                target.setValue(null);
                return unit;
            }
            case 27: {
                List gradient = CloudScreensKt.getPlanAccentColors();
                target.setValue(null);
                return unit;
            }
            case 28: {
                List gradient = CloudScreensKt.getPlanAccentColors();
                target.setValue(null);
                return unit;
            }
            default: {
                List gradient = CloudScreensKt.getPlanAccentColors();
                target.setValue(null);
                return unit;
            }
        }
    }
}
