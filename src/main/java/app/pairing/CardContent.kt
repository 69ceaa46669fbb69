/*
 * Lays out a box whose content is DeviceScreenLambda built from onResult, scanState, launcher and
 * dialogState, then a 14f spacer, a text line chosen from message, a 12f spacer and a button that
 * calls onClick. The four scanner objects only pass through to DeviceScreenLambda; invoke itself
 * reads just message and onClick.
 */
package app.pairing

import w1.*
import t1.*
import app.pairing.ScanPanelContent as DeviceScreenLambda
import app.ui.ComposeUtils
import app.core.AppTheme
import app.widgets.PairingWidgets
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Camera preview card with a hint or error line and a manual entry button. */
class CardContent(
    @JvmField val message: String?,
    @JvmField val onClick: () -> Unit,
    @JvmField val onResult: Function1<*, *>,
    @JvmField val scanState: w1.s0_2<Any?>,
    @JvmField val launcher: e.j_2,
    @JvmField val dialogState: w1.s0_2<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as w1.o_2
        val changed = (changedArg as Number).toInt()
        // The same bit test as in BackdropContent applies here: 16 & 0x11 = 16 with composer.C()
        // true runs only composer.Q().
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val modifier = i2.n_2.a
            val previewModifier = androidx.compose.foundation.a_2.b(
                uc.d_2.m(
                    androidx.compose.foundation.layout.a_2.e(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                        1.0f,
                    ),
                    i1.e_2.b(22),
                ),
                p2.v_2.b,
                p2.n0_2.a,
            )
            val topCenter = i2.b_2.P
            boxWithConstraints(
                previewModifier,
                topCenter,
                e2.g_2.b(294758731, DeviceScreenLambda(onResult, scanState, launcher, dialogState), composer),
                composer,
                3120,
                4,
            )
            c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 14f), composer)
            // A null message falls back to a fixed hint string, and any other message is shown as
            // it is.
            val text = message
                ?: "\u06a9\u062f QR \u0635\u0641\u062d\u0647\u0654 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u062f\u0627\u062e\u0644 \u06a9\u0627\u062f\u0631 \u0646\u06af\u0647 \u062f\u0627\u0631\u06cc\u062f."
            // An error message is shown in the error color, the default hint muted.
            val color: Long
            // The non-null branch takes the w field of the value read from t1.s0_2.a, and the null
            // branch takes AppTheme's mutedText. Each branch opens its own key, and the single
            // composer.q(false) that follows closes whichever one ran.
            if (message != null) {
                composer.W(-1036559516)
                color = (composer.l(t1.s0_2.a) as t1.q0_2).w
            } else {
                composer.W(-1036558968)
                color = AppTheme.colors(composer).mutedText.value.toLong()
            }
            composer.q(false)
            ComposeUtils.CaptionText(
                text,
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                null,
                color,
                0,
                b4.i_2(3),
                composer,
                48,
                20,
            )
            c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12f), composer)
            // This button is the only place that uses onClick. Its label is a fixed string passed
            // with 6.
            PairingWidgets.textButton(
                "\u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u062f\u0633\u062a\u06cc",
                onClick,
                null,
                composer,
                6,
            )
        }
        return Unit
    }
}

/** The camera panel's box: BoxWithConstraints, whose scope gives the panel its width (ScanPanelContent's scope). */
private fun boxWithConstraints(modifier: Modifier, alignment: Alignment, content: Any, composer: Composer, changed: Int, default: Int) =
    composer.compose { BoxWithConstraints(modifier, alignment) { slot<@Composable BoxWithConstraintsScope.() -> Unit>(content)(this) } }
