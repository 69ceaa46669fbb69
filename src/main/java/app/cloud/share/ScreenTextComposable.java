/*
 * Ten shared composable bodies, one per kind, each drawing a fixed text. Most draw a CaptionText,
 * while kinds 2, 3 and 4 draw an icon and label through k1_2.b. Every branch first checks whether
 * it may skip, and returns b0_2.a whatever it does. The instances are created once as constants
 * and referenced from SharedComposables, so the objects hold no state beyond kind.
 */
package app.cloud.share;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import app.util.coroutine.b0_2;

import t1.k1_2;
import t1.q0_2;
import t1.s0_2;
import t1.t5_2;
import t1.u5_2;

import app.core.AppTheme;
import app.common.BidiFormatter;

import app.ui.ComposeUtils;

public final class ScreenTextComposable implements oa.e_2 {
    /**
     * The constant's kind is its position from 0 to 9; renaming a constant keeps its branch, but
     * changing the number moves it to another text.
     */
    public static final ScreenTextComposable AccountLinkNotice = new ScreenTextComposable(0);
    public static final ScreenTextComposable DeviceUnavailableNotice = new ScreenTextComposable(1);
    public static final ScreenTextComposable PasteButton = new ScreenTextComposable(2);
    public static final ScreenTextComposable QrCodeLabel = new ScreenTextComposable(3);
    public static final ScreenTextComposable DeleteButton = new ScreenTextComposable(4);
    public static final ScreenTextComposable DeleteVideoPrompt = new ScreenTextComposable(5);
    public static final ScreenTextComposable PhoneNumberLabel = new ScreenTextComposable(6);
    public static final ScreenTextComposable PersianDigitsLabel = new ScreenTextComposable(7);
    public static final ScreenTextComposable PrivacyLabel = new ScreenTextComposable(8);
    /**
     * Kind 9 has no case of its own and reaches the default branch, as would any number outside 0
     * to 8.
     */
    public static final ScreenTextComposable ExitPrompt = new ScreenTextComposable(9);
    public final int kind;

    public ScreenTextComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object i(Object o, Object o1) {
        int i = this.kind;
        // One shared unit value is returned from every branch, whether it drew or skipped.
        kotlin.Unit unit = b0_2.a;
        switch (i) {
            case 0: {
                Composer composer2 = (Composer) o;
                // Only the low two bits of o1 matter here. A value of 2 gives 2, so if C() also
                // returns true, Q() is called and nothing is drawn; 3 or 0 gives a value other
                // than 2, and the caption is drawn.
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // This caption alone supplies a style (field l of the value read through
                    // u5_2.a) and the muted text color of the current theme. Its last argument is
                    // 50 rather than 62, and the cleared bits 4 and 8 match those two supplied
                    // arguments.
                    ComposeUtils.CaptionText("\u0628\u0627 \u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u0627\u0628\u0631 \u0648\u0646\u06cc\u0631\u0627 \u0637\u0631\u062d \u0648 \u0641\u0636\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0633\u0627\u0632\u06cc\u060c \u0648\u06cc\u062f\u06cc\u0648\u0647\u0627\u06cc \u0627\u0628\u0631\u06cc \u0648 \u0646\u0634\u0633\u062a\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u062e\u0648\u062f \u0631\u0627 \u0628\u0628\u06cc\u0646\u06cc\u062f \u0648 \u0627\u0632 \u06af\u0648\u0634\u06cc \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0647 \u0627\u0628\u0631 \u0628\u0641\u0631\u0633\u062a\u06cc\u062f. \u0634\u0645\u0627\u0631\u0647\u0654 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0648 \u06af\u0630\u0631\u0648\u0627\u0698\u0647 \u0647\u0645\u0627\u0646 \u062d\u0633\u0627\u0628 \u067e\u0631\u062a\u0627\u0644 \u0645\u0634\u062a\u0631\u06cc\u0627\u0646 \u0627\u0633\u062a.",
                            null, t1.t5_2.getL((Typography) composer2.consume(u5_2.a)), AppTheme.colors(composer2).getMutedText(), 0, null, composer2, 6, 50);
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Same call shape as the remaining captions: only the text is given, with 6
                    // and 62 as the two trailing ints.
                    ComposeUtils.CaptionText("\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u062c\u0641\u062a\u200c\u0634\u062f\u0647 \u0648 \u0648\u06cc\u062f\u06cc\u0648\u0647\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0634\u062f\u0647 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0645\u06cc\u200c\u0645\u0627\u0646\u0646\u062f.",
                            null, null, 0L, 0, null, composer2, 6, 62);
                }
                return unit;
            }
            case 2: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Label and icon come together: the text passes through BidiFormatter.format first, and
                    // the tint is field a of the value read through s0_2.a, which here is
                    // t1.s0_2, not MutableState.
                    ImageVector icon = d0.h_2.n0();
                    BidiFormatter texts = BidiFormatter.INSTANCE;
                    k1_2.b(icon, BidiFormatter.format("\u067e\u062e\u0634"), null, t1.q0_2.getA((ColorScheme) composer2.consume(s0_2.a)), composer2, 0, 4);
                }
                return unit;
            }
            case 3: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Unlike kinds 2 and 4, this label bypasses BidiFormatter.format and passes 0L for
                    // color. The trailing ints are 48 and 12 instead of 0 and 4, and the extra 8
                    // matches the color left out.
                    k1_2.b(p7.b_2.x(), "\u0644\u06cc\u0646\u06a9 \u0648 \u06a9\u062f QR", null, 0L, composer2, 48, 12);
                }
                return unit;
            }
            case 4: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ImageVector icon = z.d_2.B();
                    BidiFormatter texts = BidiFormatter.INSTANCE;
                    // Same shape as kind 2 with a different icon and label, but the tint is field
                    // w rather than a.
                    k1_2.b(icon, BidiFormatter.format("\u062d\u0630\u0641"), null, t1.q0_2.getW((ColorScheme) composer2.consume(s0_2.a)), composer2, 0, 4);
                }
                return unit;
            }
            case 5: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Kinds 5 through 9 differ only in the string shown.
                    ComposeUtils.CaptionText("\u062d\u0630\u0641 \u0648\u06cc\u062f\u06cc\u0648 \u0627\u0632 \u0627\u0628\u0631",
                            null, null, 0L, 0, null, composer2, 6, 62);
                }
                return unit;
            }
            case 6: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposeUtils.CaptionText("\u0634\u0645\u0627\u0631\u0647\u0654 \u0645\u0648\u0628\u0627\u06cc\u0644", null,
                            null, 0L, 0, null, composer2, 6, 62);
                }
                return unit;
            }
            case 7: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposeUtils.CaptionText("\u06f0\u06f9\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9", null, null, 0L,
                            0, null, composer2, 6, 62);
                }
                return unit;
            }
            case 8: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposeUtils.CaptionText("\u06af\u0630\u0631\u0648\u0627\u0698\u0647", null, null, 0L, 0, null, composer2, 6, 62);
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ComposeUtils.CaptionText("\u062e\u0631\u0648\u062c \u0627\u0632 \u0627\u0628\u0631 \u0648\u0646\u06cc\u0631\u0627",
                            null, null, 0L, 0, null, composer2, 6, 62);
                }
                return unit;
            }
        }
    }
}
