/*
 * The pairing screen's fixed pieces that its compiled code names (R8's singletons of composable lambdas and small
 * actions): the top bar's back icon and the temporary code field's label and placeholder are ErrorDialogContent's
 * (the screen's singletons, kinds 4, 7 and 8); written here, as the checkout doesn't hold them: the scan panel's
 * viewfinder and grant button, the notice and info buttons' labels (PairingScreens.kt's d_2), the pairing fields'
 * colours, and the camera permission request of the scan panel's button.
 */
package app.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import w1.compose
import w1.composeValue
import e.j_2 as PermissionRequester

private fun rowText(text: String): (RowScope, Composer, Int) -> Unit = { _, composer, _ -> composer.compose { Text(text) } }

/** The top bar's back icon: ErrorDialogContent's kind 4, the pairing screen's singleton. */
object PairingComposables {
    @JvmField val backIcon = ErrorDialogContent.networkAction
}

object ScannerView {
    /** The codes that the scanner reads. */
    @JvmField val formats = listOf(BarcodeFormat.QR_CODE)

    /** The viewfinder over the camera preview, sized from the panel's width. */
    @JvmStatic fun preview(size: Float, composer: Composer, changed: Int) = composer.compose { showProgressIndicator(size.dp) }
}

object ScannerLambdas {
    @JvmField val grantButtonContent = rowText("اجازه\u0654 دوربین")
}

/** The labels of the notice card's buttons (j: scan again, k: type the password again) and the info card's b. */
object PairingLabels {
    @JvmField val j = rowText("اسکن دوباره")
    @JvmField val k = rowText("وارد کردن دوباره\u0654 رمز")
    @JvmField val b = rowText("افزودن سرور با نشانی")
    @JvmField val labelContent = ErrorDialogContent.expiredCodeAction
    @JvmField val placeholderContent = ErrorDialogContent.offlineAction
}

object PairingStyles {
    @JvmStatic fun fieldColors(composer: Composer): TextFieldColors = composer.composeValue { buildTextFieldColors() }
    @JvmStatic fun textFieldColors(composer: Composer): TextFieldColors = fieldColors(composer)
}

/** Asks for the camera permission through the scan panel's launcher (PendingActionThunk's kind 2). */
class CameraPermissionRequest(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as PermissionRequester).launch("android.permission.CAMERA")
    }
}
