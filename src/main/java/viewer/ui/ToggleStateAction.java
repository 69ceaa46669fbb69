/*
 * Runs one of 29 fixed actions on a single MutableState, chosen by mode. Modes 11, 13, 15 and 27
 * write true. Modes 1, 10, 12, 14, 17, 19, 20, 23, 25 and 26, and any unknown mode, write false.
 * Modes 2, 18, 21, 22, 24 and 28 write null. Modes 0, 7, 8 and 9 invert a Boolean, mode 5 inverts
 * through LiveViewScreenKt.isFlagSet, modes 3, 4 and 6 go through LiveViewScreenKt.setFlag, and
 * mode 16 returns a value instead of Unit.
 */
package viewer.ui;

import app.alerts.PlaybackUiState;
import app.camera.StateUtils;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

// Consolidated state toggle and setter actions
public final class ToggleStateAction implements oa.a_2 {
    public final MutableState flag;
    public final int mode;

    public ToggleStateAction(MutableState flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object d() {
        switch (mode) {
            case 28:
                // Writing null needs a state that accepts null. A toggle mode such as 0 on the
                // same state would then throw when it unboxes the value.
                flag.setValue(null);
                return Unit.INSTANCE;
            case 27:
                flag.setValue(true);
                return Unit.INSTANCE;
            case 26:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 25:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 24:
                flag.setValue(null);
                return Unit.INSTANCE;
            case 23:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 22:
                flag.setValue(null);
                return Unit.INSTANCE;
            case 21:
                flag.setValue(null);
                return Unit.INSTANCE;
            case 20:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 19:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 18:
                flag.setValue(null);
                return Unit.INSTANCE;
            case 17:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 16:
                // This is the only mode that returns something other than Unit. It casts the
                // state's value to PlaybackUiState, returns its exportProgress and changes
                // nothing.
                return ((PlaybackUiState) flag.getValue()).getExportProgress();
            case 15:
                flag.setValue(true);
                return Unit.INSTANCE;
            case 14:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 13:
                flag.setValue(true);
                return Unit.INSTANCE;
            case 12:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 11:
                flag.setValue(true);
                return Unit.INSTANCE;
            case 10:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 9:
                MutableState newFlag9 = this.flag;
                // Reads, negates and writes back, so false becomes true and true becomes false. A
                // null or non-Boolean value throws before anything is written.
                newFlag9.setValue(Boolean.valueOf(!((Boolean) newFlag9.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                MutableState newFlag8 = this.flag;
                newFlag8.setValue(Boolean.valueOf(!((Boolean) newFlag8.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 7:
                MutableState newFlag7 = this.flag;
                newFlag7.setValue(Boolean.valueOf(!((Boolean) newFlag7.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                // Unlike the modes that write a constant with setValue directly, this one sets
                // true through LiveViewScreenKt.setFlag.
                StateUtils.setFlag(flag, true);
                return Unit.INSTANCE;
            case 5:
                MutableState newFlag5 = this.flag;
                // Negates the result of isFlagSet instead of unboxing the stored value directly,
                // then writes the boxed result.
                newFlag5.setValue(Boolean.valueOf(!StateUtils.getFlag(newFlag5)));
                return Unit.INSTANCE;
            case 4:
                StateUtils.setFlag(flag, true);
                return Unit.INSTANCE;
            case 3:
                StateUtils.setFlag(flag, false);
                return Unit.INSTANCE;
            case 2:
                flag.setValue(null);
                return Unit.INSTANCE;
            case 1:
                flag.setValue(false);
                return Unit.INSTANCE;
            case 0:
                MutableState newFlag = this.flag;
                newFlag.setValue(Boolean.valueOf(!((Boolean) newFlag.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Any mode outside 0 to 28 falls through to here and writes false.
                flag.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
