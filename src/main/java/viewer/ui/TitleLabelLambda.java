/*
 * Composable lambda that draws an icon with a direction-formatted label. The constructor used sets
 * kind: the (String, boolean, icon) constructor gives kind 0 and the (icon, String, boolean) one
 * gives kind 1. Kind 0 changes size and tint with selected. Kind 1 changes only the tint and
 * applies no modifier. Both kinds skip drawing in the same case and return ba.b0_2.a.
 */
package viewer.ui;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.common.BidiFormatter;

public final class TitleLabelLambda implements oa.e_2 {
    /**
     * Set only by the constructors and never changed, so the branch taken in i is fixed for each
     * instance.
     */
    public final int kind;
    public final String content;
    public final boolean selected;
    public final ImageVector variant;

    public TitleLabelLambda(String str, boolean z, ImageVector icon) {
        this.kind = 0;
        this.content = str;
        this.selected = z;
        this.variant = icon;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        long b;
        int i;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Drawing is skipped, and only composer.Q is called, when the low two bits of the
                // int equal 2 and composer.C returns true. In every other case the icon is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    BidiFormatter bidiFormatter = BidiFormatter.INSTANCE;
                    String label = BidiFormatter.format(this.content);
                    // A selected entry uses a size of 18 and an unselected one 22. The int is
                    // converted to float for the modifier.
                    if (this.selected) {
                        i = 18;
                    } else {
                        i = 22;
                    }
                    // Selected entries are tinted at 0.9 alpha of p2.v_2.c and unselected ones at
                    // full alpha.
                    t1.k1_2.b(this.variant, label, androidx.compose.foundation.layout.d_2.m(i2.n_2.a, (float) i), p2.v_2.b(this.selected ? 0.9f : 1.0f, p2.v_2.c), composer, 0, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    BidiFormatter bidiFormatter2 = BidiFormatter.INSTANCE;
                    String label2 = BidiFormatter.format(this.content);
                    // Unselected icons are drawn dimmed.
                    if (this.selected) {
                        b = p2.v_2.c;
                    } else {
                        b = p2.v_2.b(0.35f, p2.v_2.c);
                    }
                    // No modifier is passed, and the last argument is 4 instead of 0, unlike kind
                    // 0.
                    t1.k1_2.b(this.variant, label2, null, b, composer2, 0, 4);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return ba.b0_2.a;
    }

    public TitleLabelLambda(ImageVector icon, String str, boolean z) {
        this.kind = 1;
        this.variant = icon;
        this.content = str;
        this.selected = z;
    }
}
