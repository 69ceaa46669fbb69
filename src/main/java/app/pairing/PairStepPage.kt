/*
 * The pairing screen's step content: PairStepContent's mode 0, moved out of that R8 bag unchanged (same captures
 * and mode; the bag's welcome and device-screen modes wait on their own pieces). BackdropContent builds it with the
 * view model, the info screen's action (add a server by its address), the done action and the screen state; the
 * animated content hands it the step to draw.
 */
package app.pairing

import w1.*
import app.pairing.PairingReference as ViewModelReference
import app.pairing.PairingReference as PairingActionReference
import app.pairing.PairingReference as UnaryReference
import app.pairing.PairingNoticeAction as StateAction
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

class PairStepPage(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val state: w1.c2_2<Any?>,
    @JvmField val mode: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, itemArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val secondValue = second
        val heldState = state
        val firstValue = first
        val empty = w1.l_2.a
        val thirdValue = third
        // The step to draw comes from itemArg, while the notice and the per-step data
        // further down are read from state.value.
        val step = itemArg as PairingState
        val composer = composerArg as w1.o_2
        val modifier = i2.n_2.a
        val columnModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
        // In mode 0, first is the PairingViewModel, second the info-screen action and
        // third the selection action used only by step 8. This matches BackdropContent's
        // PairStepContent(viewModel, onInfoAction, onSelect, uiState, 0).
        val viewModel = firstValue as PairingViewModel
        val onInfoAction = secondValue as () -> Unit
        val onSelect = thirdValue as () -> Unit
        val columnPolicy = c1.w_2.a(c1.i_2.c, i2.b_2.X, composer, 0)
        val compositeKeyHash = composer.P
        val localMap = composer.n()
        val materialized = i2.a_2.c(columnModifier, composer)
        val nodeFactory = h3.j_2.b
        // A new node is made with nodeFactory when composer.O is true, and composer.j0()
        // runs otherwise. The matching composer.q(true) comes just before the mode-0
        // return.
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        // The measure policy and locals are applied through the h3.j_2 setters in a fixed
        // order, and the modifier comes after the key-hash step. The same order is used
        // for the row in BackdropContent.
        w1.d_2.W(columnPolicy, h3.j_2.f, composer)
        w1.d_2.W(localMap, h3.j_2.e, composer)
        val setKeyHash = h3.j_2.g
        // The key hash is written again only when composer.O is true or the value read
        // back differs from composer.P.
        if (composer.O || composer.L() != compositeKeyHash) {
            n1.k_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        w1.d_2.W(materialized, h3.j_2.d, composer)
        val stepLabels = PairingScreens.stepLabels
        // A non-null notice is drawn above every step's content and followed by a 14f
        // spacer. With a null notice, neither of them appears, but the W/q pair around the
        // block still runs.
        val notice = (heldState.value as PairUiState).notice
        composer.W(676693698)
        if (notice != null) {
            composer.W(1449637309)
            // The openScanner reference is rebuilt only when the viewModel check fires, so
            // the same KFunction0 object is passed on while the view model stays the same.
            val scannerChanged = composer.i(viewModel)
            var scannerRef = composer.L()
            if (scannerChanged || scannerRef === empty) {
                val reference = ViewModelReference(0, viewModel, PairingViewModel::class.java, "openScanner", "openScanner()V", 0, 27)
                composer.g0(reference)
                scannerRef = reference
            }
            val openScanner = scannerRef as KFunction0<Unit>
            composer.q(false)
            composer.W(1449639127)
            // The notice action depends on both heldState and viewModel, so a change in
            // either one replaces it. The Boolean `or` does not short-circuit, so both
            // checks run on every call.
            val noticeChanged = composer.g(heldState) or composer.i(viewModel)
            var noticeAction = composer.L()
            if (noticeChanged || noticeAction === empty) {
                noticeAction = StateAction(12, viewModel, heldState)
                composer.g0(noticeAction)
            }
            val onNoticeAction = noticeAction as () -> Unit
            composer.q(false)
            // The notice callbacks are passed together with the notice itself, so the
            // permission request always gets a scanner opener and a notice action that
            // match the current view model.
            PairingScreens.showCameraPermissionRequest(notice, openScanner, onNoticeAction, composer, 0)
            c1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 14f), composer)
        }
        composer.q(false)
        // Maps step.ordinal 0..8 to a screen. Steps 0 and 1 build view-model references
        // inline, steps 3 and 7 show fixed text, and the other steps pass the whole
        // PairUiState along. An ordinal outside 0..8 throws NoWhenBranchMatchedException
        // after its W/q pair.
        when (step.ordinal) {
            // Step 0 opens an outer key around three inner ones. The extra
            // composer.q(false) after showInfoScreen closes that outer key.
            0 -> {
                composer.W(676705758)
                composer.W(676706014)
                val scannerChanged = composer.i(viewModel)
                var scannerRef = composer.L()
                if (scannerChanged || scannerRef === empty) {
                    val reference = ViewModelReference(0, viewModel, PairingViewModel::class.java, "openScanner", "openScanner()V", 0, 28)
                    composer.g0(reference)
                    scannerRef = reference
                }
                val openScanner = scannerRef as KFunction0<Unit>
                composer.q(false)
                composer.W(676706557)
                val manualChanged = composer.i(viewModel)
                var manualRef = composer.L()
                if (manualChanged || manualRef === empty) {
                    val reference = ViewModelReference(0, viewModel, PairingViewModel::class.java, "openManual", "openManual()V", 0, 29)
                    composer.g0(reference)
                    manualRef = reference
                }
                val openManual = manualRef as KFunction0<Unit>
                composer.q(false)
                composer.W(676707679)
                val tempCodeChanged = composer.i(viewModel)
                var tempCodeRef = composer.L()
                if (tempCodeChanged || tempCodeRef === empty) {
                    // openTempCode is wrapped in PairingActionReference rather than
                    // ViewModelReference. Like the others, it is rebuilt only when the
                    // viewModel check fires.
                    val reference = PairingActionReference(0, viewModel, PairingViewModel::class.java, "openTempCode", "openTempCode()V", 0, 0)
                    composer.g0(reference)
                    tempCodeRef = reference
                }
                val openTempCode = tempCodeRef as KFunction0<Unit>
                composer.q(false)
                // The argument order is scanner, manual, the stored info action, then temp
                // code. The info action is the second-slot value and is passed as is, not
                // remembered here.
                PairingScreens.showInfoScreen(openScanner, openManual, onInfoAction, openTempCode, composer, 0)
                composer.q(false)
            }
            1 -> {
                composer.W(676709601)
                // scanMessage is read once from state.value and passed together with the
                // onQr and openManual callbacks.
                val scanMessage = (heldState.value as PairUiState).scanMessage
                composer.W(676710359)
                val qrChanged = composer.i(viewModel)
                var qrRef = composer.L()
                if (qrChanged || qrRef === empty) {
                    // onQr is a one-argument reference that takes the scanned String,
                    // which is why it is cast to KFunction1<String, Unit> and not
                    // KFunction0.
                    val reference = UnaryReference(1, viewModel, PairingViewModel::class.java, "onQr", "onQr(Ljava/lang/String;)V", 0, 19)
                    composer.g0(reference)
                    qrRef = reference
                }
                val onQr = qrRef as KFunction1<String, Unit>
                composer.q(false)
                composer.W(676710685)
                val manualChanged = composer.i(viewModel)
                var manualRef = composer.L()
                if (manualChanged || manualRef === empty) {
                    val reference = PairingActionReference(0, viewModel, PairingViewModel::class.java, "openManual", "openManual()V", 0, 1)
                    composer.g0(reference)
                    manualRef = reference
                }
                val openManual = manualRef as KFunction0<Unit>
                composer.q(false)
                PairingScreens.showCodeSegments(scanMessage, onQr, openManual, composer, 0)
                composer.q(false)
            }
            2 -> {
                composer.W(676712580)
                // Steps 2, 4, 5 and 6 each receive the current PairUiState together with
                // the view model. They build no callbacks here, so any actions those
                // screens need come from the view model they are given.
                PairingScreens.showPairingInstructions(heldState.value as PairUiState, viewModel, composer, 0)
                composer.q(false)
            }
            3 -> {
                composer.W(676714765)
                // Steps 3 and 7 share showPairingScreen, with fixed title and body strings
                // and the same final argument, 54. They differ only in their text.
                PairingScreens.showPairingScreen(
                    "\u062f\u0631 \u062d\u0627\u0644 \u067e\u06cc\u062f\u0627 \u06a9\u0631\u062f\u0646 \u062f\u0633\u062a\u06af\u0627\u0647",
                    "\u0627\u0631\u062a\u0628\u0627\u0637 \u0627\u0645\u0646 \u0628\u0627 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0633\u0631\u0648\u0631 \u067e\u0627\u062a\u06cc\u06a9\u0627 \u0628\u0631\u0642\u0631\u0627\u0631 \u0645\u06cc\u200c\u0634\u0648\u062f.",
                    composer,
                    54,
                )
                composer.q(false)
            }
            4 -> {
                composer.W(676719075)
                PairingScreens.showDeviceView(heldState.value as PairUiState, viewModel, composer, 0)
                composer.q(false)
            }
            5 -> {
                composer.W(676721190)
                PairingScreens.showConnectingStep(heldState.value as PairUiState, viewModel, composer, 0)
                composer.q(false)
            }
            6 -> {
                composer.W(676723398)
                PairingScreens.showNoInternetMessage(heldState.value as PairUiState, viewModel, composer, 0)
                composer.q(false)
            }
            7 -> {
                composer.W(676725658)
                PairingScreens.showPairingScreen(
                    "\u062f\u0631 \u062d\u0627\u0644 \u062e\u0648\u0627\u0646\u062f\u0646 \u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627",
                    "\u0648\u0631\u0648\u062f \u0628\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f\u061b \u0641\u0647\u0631\u0633\u062a \u06a9\u0627\u0646\u0627\u0644\u200c\u0647\u0627 \u0627\u0632 \u062e\u0648\u062f \u062f\u0633\u062a\u06af\u0627\u0647 \u062e\u0648\u0627\u0646\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f.",
                    composer,
                    54,
                )
                composer.q(false)
            }
            8 -> {
                composer.W(676730370)
                // Step 8 reads state.value twice, once for channelCount and once for
                // lanOnly. It passes the third-slot action as the selection callback, with
                // a fixed 0 in second position.
                PairingScreens.showSelectableItem(
                    (heldState.value as PairUiState).channelCount,
                    0,
                    onSelect,
                    composer,
                    (heldState.value as PairUiState).lanOnly,
                )
                composer.q(false)
            }
            else -> {
                composer.W(676704786)
                composer.q(false)
                // Throwing here leaves the column node opened above without its closing
                // composer.q(true).
                throw NoWhenBranchMatchedException()
            }
        }
        composer.q(true)
        return unit
    }
}
