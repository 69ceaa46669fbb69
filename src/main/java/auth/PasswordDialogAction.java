/*
 * Draws one of three fixed captions as a composable body, chosen by kind. The shared static
 * instances cover kinds 0, 1 and 2, and AuthButtons wraps them in ComposableLambda objects. Each
 * branch takes the composer and the changed flags as its two arguments and returns Unit.
 */
package auth;

import app.core.AppTheme;
import app.ui.ComposeUtils;
import kotlin.Unit;

public final class PasswordDialogAction implements kotlin.jvm.functions.Function2 {
    public static final PasswordDialogAction accountNotFoundAction = new PasswordDialogAction(0);
    public static final PasswordDialogAction wrongPasswordAction = new PasswordDialogAction(1);
    public static final PasswordDialogAction wrongCodeAction = new PasswordDialogAction(2);
    /**
     * Selects the caption: 0 and 1 have their own branches, and every other value falls to the
     * default branch.
     */
    public final int kind;

    public PasswordDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                // When the low two bits of the flags are 2 and the composer reports it is
                // skipping, the group is skipped and nothing is drawn; for example, flags 6 give 6
                // & 3 = 2 and may skip, while flags 7 give 3 and always draw.
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other branches, this caption takes its text style from the theme
                    // (bodySmall) and the muted colour of the app colours.
                    ComposeUtils.CaptionText(
                            "\u0628\u0627 \u062d\u0633\u0627\u0628 \u0627\u0628\u0631 \u0646\u0645\u0648\u0646\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f \u062a\u0627 \u0633\u0631\u0648\u0631\u0647\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0634\u062f\u0647\u200c\u062a\u0627\u0646 \u062f\u0631 \u0647\u0645\u0647\u0654 \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627 \u06cc\u06a9\u06cc \u0628\u0627\u0634\u062f. \u0648\u0631\u0648\u062f \u0627\u062e\u062a\u06cc\u0627\u0631\u06cc \u0627\u0633\u062a\u061b \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0633\u0631\u0648\u0631 \u0631\u0627 \u062f\u0633\u062a\u06cc \u0647\u0645 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f.",
                            null,
                            t1.t5_2.getL((androidx.compose.material3.Typography) composer.consume(t1.u5_2.a)),
                            AppTheme.colors(composer).getMutedText(), 0, null, composer, 6, 50);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeUtils.CaptionText("\u0648\u0631\u0648\u062f \u0628\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631", null, null, 0L, 0, null, composer, 6, 62);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeUtils.CaptionText("\u0648\u0631\u0648\u062f \u0628\u0627 \u06a9\u062f \u067e\u06cc\u0627\u0645\u06a9\u06cc", null, null, 0L, 0, null, composer, 6, 62);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
