/*
 * Supplies the body drawn for three dialog slots, with the branch fixed by the kind value given at
 * construction. Each body builds an icon and wraps a fixed label through TextShaper.wrap. It then
 * hands both to k1_2.b, together with a field read from the value that composer.consume(t1.s0_2.a)
 * returns.
 */
package app.tree;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import app.util.coroutine.b0_2;

import t1.k1_2;

import text.TextShaper;

public final class DialogContent implements oa.e_2 {
    public static final DialogContent ADD_SERVER_CONTENT = new DialogContent(0);
    public static final DialogContent SETTINGS_CONTENT = new DialogContent(1);
    public static final DialogContent FALLBACK_CONTENT = new DialogContent(2);
    /**
     * Read on every call to i to pick the branch: 0 selects the add-server body, 1 the settings
     * body, and any other value, such as 2, falls to default.
     */
    public final int kind;

    public DialogContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object i(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Masks p1 to its low two bits, so p1 = 6 gives 6 & 3 = 2. If C() also returns
                // true, the method calls Q() and returns b0_2.a without reaching k1_2.b.
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return b0_2.a;
                }
                ImageVector addIcon = android.support.v4.media.session.a_2.s();
                TextShaper textShaper = TextShaper.INSTANCE;
                k1_2.b(addIcon, TextShaper.wrap("افزودن سرور"), null, t1.q0_2.getA((ColorScheme) composer.consume(t1.s0_2.a)), composer, 0, 4);
                return b0_2.a;
            }
            case 1: {
                Composer composer = (Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return b0_2.a;
                }
                ImageVector closeIcon = a7.e_2.y();
                TextShaper textShaper = TextShaper.INSTANCE;
                k1_2.b(closeIcon, TextShaper.wrap("بستن"), null, t1.q0_2.getO((ColorScheme) composer.consume(t1.s0_2.a)), composer, 0, 4);
                return b0_2.a;
            }
            // Takes the same path as kind 1, with the same icon, label and field o.
            default: {
                Composer composer2 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return b0_2.a;
                }
                ImageVector closeIcon = a7.e_2.y();
                TextShaper textShaper2 = TextShaper.INSTANCE;
                k1_2.b(closeIcon, TextShaper.wrap("بستن"), null, t1.q0_2.getO((ColorScheme) composer2.consume(t1.s0_2.a)), composer2, 0, 4);
                return b0_2.a;
            }
        }
    }
}
