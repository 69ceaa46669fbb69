/*
 * The pairing scan card's camera panel: DeviceScreenLambda's case 2, moved out of that R8 bag unchanged with its
 * constructor (the bag's server picker and device sheet wait on their own pieces). While the camera may be used
 * (uiState true) it shows the QR scanner with its viewfinder, handing each code read to onScan; otherwise a note
 * that the camera permission is needed, with a button that asks for it while permissionRequired is true.
 */
package app.pairing

import w1.*
import app.ui.ComposeUtils
import app.ui4.QrScanner
import androidx.compose.foundation.layout.b
import app.pairing.CameraPermissionRequest as PendingActionThunk

class ScanPanelContent(onScan: Function1<*, *>, uiState: w1.s0_2<Any?>, launcher: e.j_2, permissionRequired: w1.s0_2<Any?>) : Function3<Any?, Any?, Any?, Any> {
    @JvmField val primary: Any? = onScan
    @JvmField val secondary: Any? = launcher
    @JvmField val tertiary: Any? = permissionRequired
    @JvmField val uiState: w1.s0_2<Any?> = uiState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val modifier = i2.n_2.a
        val emptySlot = w1.l_2.a
        val scope = receiver as androidx.compose.foundation.layout.c_2
        val composer = composerArg as w1.o_2
        val changed = (changedArg as Number).toInt()
        // Bits 6 of changed are filled from g(scope) only when empty, then masked with
        // 0x13. Example: changed 16 with g(scope) false becomes 18, and 18 and 0x13 = 18,
        // so Q() runs if C() is true. Changed 0 becomes 2, which is not 18, so the body
        // renders.
        if (((if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
            composer.Q()
        } else {
            val formats = app.pairing.ScannerView.formats
            // uiState true shows the scan path, the onScan callback plus the preview.
            // False shows the padded column with an icon, a message and an optional
            // button.
            if (uiState.getValue() as Boolean) {
                composer.W(2039527941)
                val onScan = primary as (Any?) -> Unit
                composer.compose { QrScanner(androidx.compose.foundation.layout.d_2.c, onScan) }
                app.pairing.ScannerView.preview(scope.b(), composer, 0)
                composer.q(false)
            } else {
                composer.W(2039681298)
                val alignment = i2.b_2.Y
                // The column is built on modifier padded by 24 and laid out with the
                // alignment read just above.
                val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, 24)
                val launcher = secondary as e.j_2
                val permissionRequired: w1.c2_2<Any?> = tertiary as w1.s0_2<Any?>
                // Column layout node, emitted inline
                val measurePolicy = c1.w_2.a(c1.i_2.c, alignment, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materializedModifier = i2.a_2.c(paddedModifier, composer)
                val nodeFactory = h3.j_2.b
                composer.a0()
                // composer.O chooses between m(nodeFactory) and j0(). The measure policy,
                // local map, key hash and modifier are then applied in the same order
                // either way.
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                w1.d_2.W(measurePolicy, h3.j_2.f, composer)
                w1.d_2.W(localMap, h3.j_2.e, composer)
                val setCompositeKeyHash = h3.j_2.g
                // The key hash is written when O is true or the value read from L differs
                // from compositeKeyHash, so an unchanged hash is not written again.
                if (composer.O || composer.L() != compositeKeyHash) {
                    n1.k_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                w1.d_2.W(materializedModifier, h3.j_2.d, composer)
                val icon = android.support.v4.media.session.a_2.z()
                val textColor = p2.v_2.c
                val iconColor = p2.v_2.b(0.8F, textColor)
                t1.k1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(modifier, 40), iconColor, composer, 3504, 0)
                c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 10), composer)
                // The message is one of two fixed strings picked by permissionRequired.
                // The same flag decides below whether the grant button appears, so text
                // and button always agree.
                ComposeUtils.CaptionText(
                    if (permissionRequired.getValue() as Boolean)
                        "\u0628\u0631\u0627\u06cc \u0627\u0633\u06a9\u0646\u060c \u0627\u062c\u0627\u0632\u0647\u0654 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062f\u0648\u0631\u0628\u06cc\u0646 \u06af\u0648\u0634\u06cc \u0644\u0627\u0632\u0645 \u0627\u0633\u062a."
                    else
                        "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u062c\u0627\u0632\u0647\u0654 \u062f\u0648\u0631\u0628\u06cc\u0646",
                    null, null, textColor, 0, b4.i_2(3), composer, 3072, 22
                )
                composer.W(-534891167)
                // Button block only when permissionRequired is true. Its W(-534891167) is
                // opened before the test, so the q(false) after it runs on both paths.
                if (permissionRequired.getValue() as Boolean) {
                    c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12), composer)
                    composer.W(-534887732)
                    val changedLauncher = composer.i(launcher)
                    var requestHandler = composer.L()
                    // Keyed on launcher alone; a new launcher instance yields a new
                    // PendingActionThunk built with 2.
                    if (changedLauncher || requestHandler === emptySlot) {
                        requestHandler = PendingActionThunk(launcher, 2)
                        composer.g0(requestHandler)
                    }
                    val onRequest = requestHandler as () -> Unit
                    composer.q(false)
                    t1.s1_2.g(onRequest, null, false, null, null, null, app.pairing.ScannerLambdas.grantButtonContent, composer, 805306368, 510)
                }
                composer.q(false)
                // q(true) follows the node block started at a0(), and the q(false) after
                // it matches W(2039681298).
                composer.q(true)
                composer.q(false)
            }
        }
        return Unit
    }
}
