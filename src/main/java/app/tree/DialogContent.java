/*
 * Supplies the body drawn for three dialog slots, with the branch fixed by the kind value given at
 * construction. Each body builds an icon and wraps a fixed label through TextShaper.wrap. It then
 * hands both to k1_2.b, together with a field read from the value that composer.l(t1.s0_2.a)
 * returns.
 */
package app.tree;

import app.util.coroutine.b0_2;

import app.core.k1_2;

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
                w1.o_2 composer = (w1.o_2) p0;
                // Masks p1 to its low two bits, so p1 = 6 gives 6 & 3 = 2. If C() also returns
                // true, the method calls Q() and returns b0_2.a without reaching k1_2.b.
                if ((((Number) p1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                    return b0_2.a;
                }
                v2.f_2 addIcon = android.support.v4.media.session.a_2.s();
                TextShaper textShaper = TextShaper.INSTANCE;
                k1_2.b(addIcon, TextShaper.wrap("افزودن سرور"), null, ((t1.q0_2) composer.l(t1.s0_2.a)).a, composer, 0, 4);
                return b0_2.a;
            }
            case 1: {
                w1.o_2 composer = (w1.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                    return b0_2.a;
                }
                v2.f_2 closeIcon = a7.e_2.y();
                TextShaper textShaper = TextShaper.INSTANCE;
                k1_2.b(closeIcon, TextShaper.wrap("بستن"), null, ((t1.q0_2) composer.l(t1.s0_2.a)).o, composer, 0, 4);
                return b0_2.a;
            }
            // Takes the same path as kind 1, with the same icon, label and field o.
            default: {
                w1.o_2 composer2 = (w1.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                    return b0_2.a;
                }
                v2.f_2 closeIcon = a7.e_2.y();
                TextShaper textShaper2 = TextShaper.INSTANCE;
                k1_2.b(closeIcon, TextShaper.wrap("بستن"), null, ((t1.q0_2) composer2.l(t1.s0_2.a)).o, composer2, 0, 4);
                return b0_2.a;
            }
        }
    }
}
