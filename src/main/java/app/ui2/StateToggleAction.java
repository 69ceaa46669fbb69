/*
 * Runs one fixed update on a single state holder each time d() is called, with kind picking the
 * update. The update can run a stored callback, clear the holder to null, set true or false, pass
 * a flag to a helper, or flip a boolean. Every branch except kind 0 returns the ba.b0_2 unit; kind
 * 0 returns Boolean true.
 */
package app.ui2;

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
    public final w1.s0_2 state;

    public StateToggleAction(w1.s0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object d() {
        ba.b0_2 unit = ba.b0_2.a;
        Object object = this.state;
        switch (this.kind) {
            case 0: {
                ((oa.a_2) ((w1.s0_2) object).getValue()).d();
                return true;
            }
            case 1: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 2: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 3: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 4: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 5: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 6: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 7: {
                ((w1.s0_2) object).setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                // Kinds 8 and 10 pass the holder to c0.e_2.k with true and false respectively
                // instead of setting it directly.
                c0.e_2.k((w1.s0_2) object, true);
                return unit;
            }
            case 9: {
                ((w1.s0_2) object).setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                c0.e_2.k((w1.s0_2) object, false);
                return unit;
            }
            case 11: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 12: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 13: {
                ((w1.s0_2) object).setValue(Boolean.TRUE);
                return unit;
            }
            case 14: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 15: {
                ((w1.s0_2) object).setValue(true);
                return unit;
            }
            case 16: {
                ((w1.s0_2) object).setValue(true);
                return unit;
            }
            case 17: {
                ((w1.s0_2) object).setValue(true);
                return unit;
            }
            case 18: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 19: {
                ((w1.s0_2) object).setValue(null);
                return unit;
            }
            case 20: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 21: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 22: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 23: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 24: {
                ((w1.s0_2) object).setValue(true);
                return unit;
            }
            case 25: {
                ((w1.s0_2) object).setValue(false);
                return unit;
            }
            case 26: {
                ((w1.s0_2) object).setValue(!(Boolean) ((w1.s0_2) object).getValue());
                return unit;
            }
            case 27: {
                // Kind 27 is the only branch that hands the holder to d0.h_2.b0, always with
                // false.
                d0.h_2.b0((w1.s0_2) object, false);
                return unit;
            }
            default: {
                ((w1.s0_2) object).setValue(!(Boolean) ((w1.s0_2) object).getValue());
                return unit;
            }
        }
    }
}
