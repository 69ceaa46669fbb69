/*
 * Captures the arguments of a ComposeScreens.PlaybackGrid call and replays them, in constructor
 * order, each time it is invoked with a composer.
 */
package viewer.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui4.ComposeScreens;

public final class ParamsCall implements oa.e_2 {
    public final int mode;
    public final int width, count;

    public final boolean enabled, visible;

    public final oa.c_2 options;

    public final oa.a_2 primary, secondary;

    public final Modifier scope;

    public final int flags;

    public ParamsCall(int mode, int width, boolean enabled, int count, boolean visible,
            oa.c_2 options,
            oa.a_2 primary, oa.a_2 secondary,
            Modifier scope, int flags) {
        this.mode = mode;
        this.width = width;
        this.enabled = enabled;
        this.count = count;
        this.visible = visible;
        this.options = options;
        this.primary = primary;
        this.secondary = secondary;
        this.scope = scope;
        this.flags = flags;
    }

    @Override
    public final Object i(Object o, Object o2) {
        Composer $composer = (Composer) o;
        ((Integer) o2).getClass();
        // The Integer argument is unused beyond the null and type check above. flags gets its
        // lowest bit set before a0, so flags 4 becomes 5 and flags 5 stays 5.
        int $dirty = w1.d_2.a0(flags | 1);
        ComposeScreens.PlaybackGrid(mode, width, enabled, count, this.visible, options,
                primary, secondary, scope, $composer, $dirty);
        return ba.b0_2.a;
    }
}
