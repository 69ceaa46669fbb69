/*
 * Runs one fixed update on a single state holder each time d() is called, with kind picking the
 * update. The update can run a stored callback, clear the holder to null, set true or false, pass
 * a flag to a helper, or flip a boolean. Every branch except kind 0 returns the kotlin.Unit unit; kind
 * 0 returns Boolean true.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
/**
 * Callback that updates the given state holder; the kind selects which update is applied.
 */
public final class StateToggleAction implements oa.a_2 {
    /**
     * Fixed at construction; values 0 to 27 have their own branches, and any other value takes the
     * toggle path of the default.
     */
    public final int kind;
    /**
     * This is the single holder every branch reads or writes; d() keeps it as Object and casts it
     * in each branch.
     */
    public final MutableState state;

    public StateToggleAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object d() {
        kotlin.Unit unit = ba.b0_2.a;
        Object object = this.state;
        switch (this.kind) {
            case 0: {
                ((oa.a_2) ((MutableState) object).getValue()).d();
                return true;
            }
            case 1: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 2: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 3: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 4: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 5: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 6: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 7: {
                ((MutableState) object).setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                // Kinds 8 and 10 pass the holder to c0.e_2.k with true and false respectively
                // instead of setting it directly.
                c0.e_2.k((MutableState) object, true);
                return unit;
            }
            case 9: {
                ((MutableState) object).setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                c0.e_2.k((MutableState) object, false);
                return unit;
            }
            case 11: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 12: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 13: {
                ((MutableState) object).setValue(Boolean.TRUE);
                return unit;
            }
            case 14: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 15: {
                ((MutableState) object).setValue(true);
                return unit;
            }
            case 16: {
                ((MutableState) object).setValue(true);
                return unit;
            }
            case 17: {
                ((MutableState) object).setValue(true);
                return unit;
            }
            case 18: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 19: {
                ((MutableState) object).setValue(null);
                return unit;
            }
            case 20: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 21: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 22: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 23: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 24: {
                ((MutableState) object).setValue(true);
                return unit;
            }
            case 25: {
                ((MutableState) object).setValue(false);
                return unit;
            }
            case 26: {
                ((MutableState) object).setValue(!(Boolean) ((MutableState) object).getValue());
                return unit;
            }
            case 27: {
                // Kind 27 is the only branch that hands the holder to d0.h_2.b0, always with
                // false.
                d0.h_2.b0((MutableState) object, false);
                return unit;
            }
            default: {
                ((MutableState) object).setValue(!(Boolean) ((MutableState) object).getValue());
                return unit;
            }
        }
    }
}
