/*
 * Replays a ComposeUtils.LoadingIndicator call with the stored modifier and flags, setting the lowest bit of
 * the changed flags.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.ComposeUtils;

public final class SimpleContentLambda implements oa.e_2 {
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public SimpleContentLambda(final Modifier $modifier, final int $$changed, final int $$default) {
        this.$modifier = $modifier;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ComposeUtils.LoadingIndicator(this.$modifier, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
        return ba.b0_2.a;
    }
}
