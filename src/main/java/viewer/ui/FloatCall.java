/*
 * Captures an ActionButton call's owner, label, three float values, action and flags, and replays
 * them in that order with the supplied composer.
 */
package viewer.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.ui4.ComposeScreens;

public final class FloatCall implements oa.e_2 {
    public final ImageVector owner;

    public final String name;

    public final float left, top, right;

    public final oa.a_2 action;

    public final int flags;

    public FloatCall(ImageVector owner, String name, float left,
                     float top, float right, oa.a_2 action,
                     int flags) {
        this.owner = owner;
        this.name = name;
        this.left = left;
        this.top = top;
        this.right = right;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object i(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        // flags gets its lowest bit set before a0, so 0 becomes 1 and 3 stays 3; the Integer
        // argument is only null- and type-checked.
        int $dirty = w1.d_2.a0(flags | 1);
        ComposeScreens.ActionButton(owner, name, left, top, right, action, $composer, $dirty);
        return ba.b0_2.a;
    }
}
