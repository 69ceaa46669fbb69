/*
 * Holds the arguments of one HeaderKt.HeaderItem call and replays it with a composer, setting the
 * lowest bit of the stored changed flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
public final class BooleanContentLambda implements oa.e_2 {
    public final HeaderAction $state;
    public final boolean $value;
    public final int $$changed;
    public final int $$default;

    public BooleanContentLambda(final HeaderAction $state, final boolean $value, final int $$changed, final int $$default) {
        this.$state = $state;
        this.$value = $value;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        HeaderKt.HeaderItem(this.$state, this.$value, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
        return ba.b0_2.a;
    }
}
