/*
 * Supplies composable bodies chosen by kind: kind 0 draws an icon with a text argument through
 * t1.k1_2.b, and kinds 1 to 4 each pass one fixed string to ComposeUtils.CaptionText. Every branch first checks
 * the changed flags against composer.getSkipping() and calls composer.skipToGroupEnd() instead of drawing when both
 * conditions hold. Every branch then returns the shared ba.b0_2 unit.
 */
package app.ui2;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
/**
 * Composable content: a TV-mode icon (variant 0) and the rotation option labels (variants 1 to 4).
 */
public final class ContentLambda implements oa.e_2 {
    /**
     * These are shared instances for each kind; LambdaHolder wraps VARIANT_0, so callers need not
     * allocate new ones.
     */
    public static final ContentLambda VARIANT_0 = new ContentLambda(0);
    public static final ContentLambda VARIANT_1 = new ContentLambda(1);
    public static final ContentLambda VARIANT_2 = new ContentLambda(2);
    public static final ContentLambda VARIANT_3 = new ContentLambda(3);
    public static final ContentLambda VARIANT_4 = new ContentLambda(4);
    /**
     * Read once per call by i; any value other than 0 to 3 reaches the default branch, which is
     * also the path taken for 4.
     */
    public final int kind;

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object i(Object composerObject, Object changed) {
        int variant = this.kind;
        kotlin.Unit unit = ba.b0_2.a;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Drawing is skipped only when the low two bits of changed equal 2 and
                // composer.getSkipping() is true; for example changed 6 gives 6 & 3 = 2 and can skip, while
                // changed 1 gives 1 and always draws.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector icon = a7.e_2.D();
                    theme.Strings instance = theme.Strings.INSTANCE;
                    // The fourth argument is read from composer.consume(t1.s0_2.a) at call time, so it
                    // follows whatever that lookup returns on each call.
                    t1.k1_2.b(icon,
                            theme.Strings.INSTANCE.translate("\u062d\u0627\u0644\u062a \u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646"),
                            null, t1.q0_2.getO((ColorScheme) composer.consume(t1.s0_2.a)), composer, 0, 4);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                // This is the same test as in kind 0 written in negated form, so drawing and
                // skipping happen under identical conditions.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The trailing arguments 6 and 62 are identical in all four label branches;
                    // only the text differs.
                    app.ui.ComposeUtils.CaptionText("\u06f9\u06f0 \u062f\u0631\u062c\u0647 \u0633\u0627\u0639\u062a\u200c\u06af\u0631\u062f",
                            null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    app.ui.ComposeUtils.CaptionText("\u06f9\u06f0 \u062f\u0631\u062c\u0647 \u067e\u0627\u062f\u0633\u0627\u0639\u062a\u200c\u06af\u0631\u062f",
                            null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    app.ui.ComposeUtils.CaptionText("\u0686\u0631\u062e\u0634 \u06f1\u06f8\u06f0 \u062f\u0631\u062c\u0647", null, null, 0L,
                            0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    app.ui.ComposeUtils.CaptionText("\u0628\u062f\u0648\u0646 \u0686\u0631\u062e\u0634", null, null, 0L, 0, null, composer, 6,
                            62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
