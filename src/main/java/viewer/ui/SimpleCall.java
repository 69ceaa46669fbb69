/*
 * Captures an IconLabelButton call's owner, label, action and Modifier value and replays them with
 * the supplied composer, setting the lowest bit of flags for a0 (flags 2 becomes 3).
 */
package viewer.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
public final class SimpleCall implements oa.e_2 {
    public final ImageVector owner;

    public final String name;

    public final oa.a_2 action;

    public final Modifier scope;

    public final int flags;

    public SimpleCall(ImageVector owner, String name,
                      oa.a_2 action, Modifier scope,
                      int flags) {
        this.owner = owner;
        this.name = name;
        this.action = action;
        this.scope = scope;
        this.flags = flags;
    }

    @Override
    public final Object i(Object o, Object o2) {
        // The Integer argument is only type- and null-checked.
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        int $dirty = w1.d_2.a0(flags | 1);
        LiveViewScreenKt.IconLabelButton(owner, name, action, scope, $composer, $dirty);
        return ba.b0_2.a;
    }
}
