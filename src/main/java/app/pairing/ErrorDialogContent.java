/*
 * Supplies ten shared content callbacks, one for each kind value from 0 to 9. Each callback draws
 * one fixed item through the composer: an icon with wrapped text via k1_2.b, a caption via
 * ComposeUtils.CaptionText, or, for kind 8, the fixed sample text "123 456" via q5_2.b. The
 * instances are created once as static fields and handed to holders such as ErrorDialogStyles and
 * PairingDialogStyles, so one kind's object is shared wherever its field is used. Every call
 * returns b0_2.a.
 */
package app.pairing;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.common.RtlText;

import app.ui.ComposeUtils;

import app.util.coroutine.b0_2;

import oa.e_2;


import t1.k1_2;
import t1.q5_2;
import t1.t5_2;
import t1.u5_2;

import uc.d_2;



public final class ErrorDialogContent implements e_2 {
    public static final ErrorDialogContent dismissAction = new ErrorDialogContent(0);
    public static final ErrorDialogContent wrongPasswordAction = new ErrorDialogContent(1);
    public static final ErrorDialogContent lockedAction = new ErrorDialogContent(2);
    public static final ErrorDialogContent remoteModuleAction = new ErrorDialogContent(3);
    public static final ErrorDialogContent networkAction = new ErrorDialogContent(4);
    public static final ErrorDialogContent invalidInputAction = new ErrorDialogContent(5);
    public static final ErrorDialogContent unknownDeviceAction = new ErrorDialogContent(6);
    public static final ErrorDialogContent expiredCodeAction = new ErrorDialogContent(7);
    public static final ErrorDialogContent offlineAction = new ErrorDialogContent(8);
    public static final ErrorDialogContent notPairedAction = new ErrorDialogContent(9);
    /**
     * Selects the branch taken in i; it is set once at construction and read only there.
     */
    public final int kind;

    public ErrorDialogContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of this value decide whether a branch may skip: only when they equal 2
        // and composer.getSkipping() returns true does it call composer.skipToGroupEnd() instead of drawing. For example,
        // 6 & 3 is 2, so a value of 6 may skip, while 5 & 3 is 1, so a value of 5 always draws.
        int iIntValue = ((Number) obj2).intValue();
        kotlin.Unit unit = b0_2.a;
        // Each kind draws its content; an unchanged group that can be skipped is skipped.
        switch (this.kind) {
            case 0:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ImageVector imageVector = d_2.w();
                    RtlText rtlText = RtlText.INSTANCE;
                    // The label goes through RtlText.wrap before drawing, while the CaptionText
                    // branches pass their strings unwrapped.
                    k1_2.b(imageVector, RtlText.wrap("\u0628\u0627\u0632\u06af\u0634\u062a"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // CaptionText gets the string plus nulls and zeros for its optional arguments,
                    // and 6 and 62 as the trailing ints that every caption branch here shares.
                    ComposeUtils.CaptionText("\u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062f\u0633\u062a\u06af\u0627\u0647", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062a\u0627\u0632\u0647 (\u062e\u0627\u0644\u06cc = \u0628\u062f\u0648\u0646 \u062a\u063a\u06cc\u06cc\u0631)", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ImageVector imageVector2 = d_2.w();
                    RtlText rtlText2 = RtlText.INSTANCE;
                    k1_2.b(imageVector2, RtlText.wrap("\u0628\u0627\u0632\u06af\u0634\u062a"), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText("\u0646\u0627\u0645 \u062f\u0644\u062e\u0648\u0627\u0647 \u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u06af\u0627\u0647", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 6:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText("\u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText("\u06a9\u062f \u0645\u0648\u0642\u062a \u0627\u062a\u0635\u0627\u0644", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 8:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Unlike the other branches, this one reads a value from the composer with
                    // composer.consume(u5_2.a), casts it to t5_2, and derives a style from its field f
                    // through TextStyle.a before drawing the fixed text.
                    q5_2.b("123 456", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, q3.I0_2Kt.a(TextStyle.Companion, t1.t5_2.getF((Typography) composer.consume(u5_2.a)), 0L, 0L, null, null, 0L, null, 0L, null, 16711679), composer, 6, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Kind 9, the value behind notPairedAction, and any unlisted value land here and draw
            // the same caption as kinds 1 and 6.
            default:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    ComposeUtils.CaptionText("\u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647", null, null, 0L, 0, null, composer, 6, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
