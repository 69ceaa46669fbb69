/*
 * Runs one of sixteen fixed updates on a pair of MutableState state holders when d is called, with the
 * branch fixed by kind at construction. The value types in the holders differ per kind: Boolean,
 * Integer, String, FeedUiState or nullable values. So a caller must pair each kind with holders
 * whose current values match the casts that branch makes.
 */
package app.tree;

import androidx.compose.runtime.MutableState;
import app.util.coroutine.b0_2;

import app.camera.StateUtils;

import app.alerts.PlaybackScreenKt;

import app.ui4.ComposeScreens;


public final class StateToggleAction implements oa.a_2 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public StateToggleAction(int kind, MutableState first, MutableState second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                this.first.setValue(false);
                StateUtils.setFlag(this.second, false);
                break;
            case 1:
                // Sets the flag only when the first holder's FeedUiState has at least one tree.
                // With an empty treesByServer map nothing changes.
                if (!((FeedUiState) this.first.getValue()).getTreesByServer().isEmpty()) {
                    StateUtils.setFlag(this.second, true);
                }
                return b0_2.a;
            case 2:
                MutableState mutableState = this.first;
                // Flips the stored Boolean. A null value fails on unboxing with
                // NullPointerException, so the holder must start non-null.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                StateUtils.setFlag(this.second, true);
                break;
            case 3:
                MutableState mutableState2 = this.first;
                // Unlike kind 2, reads the current value through StateUtils.isActive rather than
                // casting getValue directly.
                mutableState2.setValue(Boolean.valueOf(!StateUtils.getFlag(mutableState2)));
                StateUtils.setFlag(this.second, true);
                break;
            case 4:
                this.first.setValue(false);
                this.second.setValue(false);
                break;
            case 5:
                this.first.setValue(true);
                this.second.setValue(false);
                break;
            case 6:
                MutableState mutableState3 = this.first;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                MutableState mutableState4 = this.second;
                // Flips the first holder, then raises the Integer counter in the second by one, so
                // 4 becomes 5 on each call.
                mutableState4.setValue(Integer.valueOf(((Number) mutableState4.getValue()).intValue() + 1));
                break;
            case 7:
                ComposeScreens.setBooleanState(this.first, true);
                MutableState mutableState5 = this.second;
                // Adds 1000 rather than 1 to the counter, so 250 becomes 1250.
                mutableState5.setValue(Integer.valueOf(((Number) mutableState5.getValue()).intValue() + 1000));
                break;
            case 8:
                MutableState mutableState6 = this.first;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                MutableState mutableState7 = this.second;
                mutableState7.setValue(Integer.valueOf(((Number) mutableState7.getValue()).intValue() + 1));
                break;
            case 9:
                this.first.setValue(null);
                this.second.setValue(true);
                break;
            case 10:
                this.first.setValue(null);
                this.second.setValue(null);
                break;
            case 11:
                MutableState mutableState8 = this.first;
                // Steps the month forward with wraparound: month 12 becomes 1 and the year in the
                // second holder grows by one, while month 5 simply becomes 6.
                if (PlaybackScreenKt.readMonth(mutableState8) == 12) {
                    mutableState8.setValue(1);
                    MutableState mutableState9 = this.second;
                    mutableState9.setValue(Integer.valueOf(PlaybackScreenKt.readYear(mutableState9) + 1));
                } else {
                    mutableState8.setValue(Integer.valueOf(PlaybackScreenKt.readMonth(mutableState8) + 1));
                }
                return b0_2.a;
            case 12:
                MutableState mutableState10 = this.first;
                // Mirrors kind 11: month 1 becomes 12 and the year drops by one, while month 7
                // simply becomes 6.
                if (PlaybackScreenKt.readMonth(mutableState10) == 1) {
                    mutableState10.setValue(12);
                    MutableState mutableState11 = this.second;
                    mutableState11.setValue(Integer.valueOf(PlaybackScreenKt.readYear(mutableState11) - 1));
                } else {
                    mutableState10.setValue(Integer.valueOf(PlaybackScreenKt.readMonth(mutableState10) - 1));
                }
                return b0_2.a;
            case 13:
                this.first.setValue(false);
                // Clears the first holder's flag and resets the second holder to the string mp4.
                this.second.setValue("mp4");
                break;
            case 14:
                MutableState mutableState12 = this.first;
                mutableState12.setValue(Boolean.valueOf(!((Boolean) mutableState12.getValue()).booleanValue()));
                this.second.setValue(true);
                break;
            default:
                // Behaves exactly as kind 14: toggles the first Boolean and sets the second to
                // true.
                MutableState mutableState13 = this.first;
                mutableState13.setValue(Boolean.valueOf(!((Boolean) mutableState13.getValue()).booleanValue()));
                this.second.setValue(true);
                break;
        }
        return b0_2.a;
    }
}
