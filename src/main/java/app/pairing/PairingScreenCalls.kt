/*
 * PairingScreens as the compiled pairing code names it (PairStepPage, BackdropContent): the composables of
 * PairingScreens.kt, called with the caller's composer. The step content knows some of them under other names:
 * showCodeSegments is the scan card (showCameraPermissionRequest in PairingScreens.kt), showCameraPermissionRequest
 * the notice card (showErrorCard), showPairingScreen(title, body) the progress card (showPairingStateMessages) and
 * showDeviceView the found device with its login (showPairingForm). Beside it, the pieces that those callers name
 * and that the checkout doesn't hold: the view model's bound method references, the notice's second action, the
 * back action in the form the back handlers take, and the notice's fields under the names that its card reads.
 */
package app.pairing

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionReferenceImpl
import net.torravan.dideban.viewer.data.patika.Failed
import w1.compose

object PairingScreens {
    /** The step indicator's titles. */
    @JvmField val stepLabels = pairingStepTitles

    @JvmStatic fun showCameraPermissionRequest(notice: ErrorMessage, onRetry: () -> Unit, onAlternative: () -> Unit,
                                               composer: Composer, changed: Int) =
        composer.compose { showErrorCard(notice, onRetry, onAlternative) }

    @JvmStatic fun showInfoScreen(onScan: () -> Unit, onManual: () -> Unit, onContinue: () -> Unit, onTempCode: () -> Unit,
                                  composer: Composer, changed: Int) =
        composer.compose { app.pairing.showInfoScreen(onScan, onManual, onContinue, onTempCode) }

    @JvmStatic fun showCodeSegments(message: String?, onQr: (String) -> Unit, onManual: () -> Unit, composer: Composer,
                                    changed: Int) =
        composer.compose { app.pairing.showCameraPermissionRequest(message, onQr, onManual) }

    @JvmStatic fun showPairingInstructions(state: PairUiState, viewModel: PairingViewModel, composer: Composer, changed: Int) =
        composer.compose { app.pairing.showPairingInstructions(state, viewModel) }

    @JvmStatic fun showPairingScreen(title: String, body: String, composer: Composer, changed: Int) =
        composer.compose { showPairingStateMessages(title, body) }

    @JvmStatic fun showDeviceView(state: PairUiState, viewModel: PairingViewModel, composer: Composer, changed: Int) =
        composer.compose { showPairingForm(state, viewModel) }

    @JvmStatic fun showConnectingStep(state: PairUiState, viewModel: PairingViewModel, composer: Composer, changed: Int) =
        composer.compose { app.pairing.showConnectingStep(state, viewModel) }

    @JvmStatic fun showNoInternetMessage(state: PairUiState, viewModel: PairingViewModel, composer: Composer, changed: Int) =
        composer.compose { app.pairing.showNoInternetMessage(state, viewModel) }

    /** The done card: the camera count, the view-cameras action, and whether the device is on this network only. */
    @JvmStatic fun showSelectableItem(channelCount: Int, changed: Int, onSelect: () -> Unit, composer: Composer, lanOnly: Boolean) =
        composer.compose { app.pairing.showSelectableItem(channelCount, onSelect, lanOnly) }
}

/**
 * A bound reference to one of the pairing view model's methods, which it calls by the name it was made with (R8's
 * reference bags ViewModelReference, PairingActionReference, UnaryReference and BoundFunctionReference).
 */
class PairingReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
                       @JvmField val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any?, (String) -> Any? {
    private val viewModel get() = boundReceiver as PairingViewModel

    override fun invoke(): Any? = when (name) {
        "openScanner" -> viewModel.openScanner()
        "openManual" -> viewModel.openManual()
        else -> viewModel.openTempCode()
    }

    override fun invoke(text: String): Any? = if (name == "onQr") viewModel.onQr(text) else viewModel.onTempCode(text)
}

/**
 * The notice card's second action (R8's StateAction, kind 12), offered when a login's credentials were refused: the
 * password is cleared, to be typed again.
 */
class PairingNoticeAction(@JvmField val kind: Int, @JvmField val viewModel: PairingViewModel, @JvmField val state: Any?) :
    () -> Unit {
    override fun invoke() = viewModel.setAddress("")
}

/** ConditionalAction as the back handlers take it: [onBack] runs unless the view model steps back itself. */
fun conditionalAction(viewModel: PairingViewModel, onBack: () -> Unit, kind: Int): () -> Unit {
    val action = ConditionalAction(viewModel, oa.a_2 { onBack() }, kind)
    return { action.d() }
}

/** The notice's text and its two offers, under the names that the notice card reads. */
val Failed.message get() = detail
val Failed.retryAvailable get() = retry
val Failed.alternativeAvailable get() = credentials

/** CardContent (R8's t_2) from the scan card's permission states and launcher, under the types that it casts to. */
@Suppress("UNCHECKED_CAST")
fun scanCard(message: String?, onManual: () -> Unit, onQr: (String) -> Unit, granted: MutableState<Boolean>,
             launcher: ManagedActivityResultLauncher<String, Boolean>, refused: MutableState<Boolean>) =
    CardContent(message, onManual, onQr, granted as MutableState<Any?>, launcher as e.j_2, refused as MutableState<Any?>)
