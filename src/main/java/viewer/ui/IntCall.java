/*
 * Replays one of two screen calls with the supplied composer. Mode 0, from the three-argument
 * constructor, shows an empty state; mode 1, from the constructor with an extra ignored int, shows
 * a selectable item.
 */
package viewer.ui;

import androidx.compose.runtime.Composer;
import app.pairing.PairingScreens;

public final class IntCall implements oa.e_2 {
    public final int mode;
    public final int value;

    public final oa.a_2 action;

    public final boolean enabled;

    public IntCall(int value, oa.a_2 action, boolean enabled) {
        mode = 0;
        this.enabled = enabled;
        this.action = action;
        this.value = value;
    }

    public IntCall(int value, int ignored, oa.a_2 action, boolean enabled) {
        mode = 1;
        this.value = value;
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final Object i(Object o, Object o2) {
        int i = mode;
        Composer composer = (Composer) o;
        Integer n = (Integer) o2;
        switch (i) {
            case 0:
                n.intValue();
                // In mode 0, value is not passed to EmptyState; it only feeds a0 with its lowest
                // bit set, so 8 becomes 9.
                int $dirty = w1.d_2.a0(value | 1);
                LiveViewScreenKt.EmptyState(enabled, action, composer, $dirty);
                break;
            default:
                n.getClass();
                int $dirty2 = w1.d_2.a0(1);
                PairingScreens.showSelectableItem(value, $dirty2, action, composer, enabled);
        }
        return ba.b0_2.a;
    }
}
