/*
 * Replays one of two composable calls picked by kind, which each constructor fixes. Kind 0 calls
 * HeaderKt.Header and kind 1 calls LabeledSection.show. The fields are shared, untyped storage and
 * their names fit only kind 1. In kind 0, $onBack holds the modifier, and $onClose, $onRotate,
 * $caption and $description hold the four HeaderAction values. The i method casts each one back to
 * the type its kind stored.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.section.LabeledSection;

public final class SwitchableLambda implements oa.e_2 {
    /**
     * 0 for Header, 1 for LabeledSection; every value except 0 takes the LabeledSection branch.
     */
    public final int kind;
    public final String $title;
    public final Object $onBack;
    public final Object $onClose;
    public final Object $onRotate;
    public final Object $caption;
    public final Object $description;
    public final int $$changed;
    public final int $$default;

    /**
     * Maps the parameters onto shifted fields: the modifier goes to $onBack, and the parameter
     * named $onBack goes to $onClose.
     */
    public SwitchableLambda(final String $title, final Modifier $modifier, final HeaderAction $onBack, final HeaderAction $onRotate, final HeaderAction $caption, final HeaderAction headerAction, final int $$changed, final int $$default) {
        this.kind = 0;
        this.$title = $title;
        this.$onBack = $modifier;
        this.$onClose = $onBack;
        this.$onRotate = $onRotate;
        this.$caption = $caption;
        this.$description = headerAction;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * The int parameter named ignored is not stored; $$changed here is a plain argument for show,
     * not a flag word.
     */
    public SwitchableLambda(final oa.a_2 $onBack, final oa.a_2 $onClose, final oa.a_2 $onRotate, final String $title, final String $caption, final int $$changed, final String $description, final int ignored, final int $$default) {
        this.kind = 1;
        this.$onBack = $onBack;
        this.$onClose = $onClose;
        this.$onRotate = $onRotate;
        this.$title = $title;
        this.$caption = $caption;
        this.$$changed = $$changed;
        this.$description = $description;
        this.$$default = $$default;
    }

    @Override
    public final Object i(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) o;
                // Fields are cast back in the order the kind 0 constructor filled them, so the
                // modifier comes from $onBack.
                HeaderKt.Header(this.$title, (Modifier) this.$onBack, (HeaderAction) this.$onClose, (HeaderAction) this.$onRotate, (HeaderAction) this.$caption, (HeaderAction) this.$description, composer, w1.d_2.a0(this.$$changed | 0x1), this.$$default);
                break;
            }
            default: {
                final Composer composer = (Composer) o;
                // Passes the fixed a0(7) as the flag argument, while $$changed is handed over
                // unchanged as an ordinary int.
                LabeledSection.show((oa.a_2) this.$onBack, (oa.a_2) this.$onClose, (oa.a_2) this.$onRotate, this.$title, (String) this.$caption, this.$$changed, (String) this.$description, composer, w1.d_2.a0(7), this.$$default);
                break;
            }
        }
        return ba.b0_2.a;
    }
}
