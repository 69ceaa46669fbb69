/*
 * The SMS code step's auto-fill (SMS User Consent; R8 named it y6.a_2): while the step is shown the
 * SMS Retriever is asked for the next code message, and SmsRetrieverReceiver is registered (and
 * unregistered by ReceiverRegistration when the step goes). When the broadcast brings the consent
 * intent, it is launched; the message that the user lets the app read comes back in its result,
 * and the first run of 4 to 8 digits in it (Persian or Arabic-Indic digits read as ASCII) goes to
 * onCode.
 */
package y6

import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import auth.ReceiverRegistration
import auth.SmsRetrieverReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import util.toLatinDigits
import w1.compose

object a_2 {
    @JvmStatic fun b(onCode: oa.c_2, composer: Composer, changed: Int) = composer.compose { SmsConsent(onCode) }
}

@Composable
private fun SmsConsent(onCode: oa.c_2) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return@rememberLauncherForActivityResult
        Regex("\\d{4,8}").find(message.toLatinDigits())?.let { onCode.k(it.value) }
    }
    val consent = remember { mutableStateOf<(Intent) -> Unit>({ launcher.launch(it) }) }
    DisposableEffect(Unit) {
        SmsRetriever.getClient(context).startSmsUserConsent(null)
        val receiver = SmsRetrieverReceiver(consent)
        val registered = runCatching {
            ContextCompat.registerReceiver(
                context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null,
                ContextCompat.RECEIVER_EXPORTED,
            )
        }.isSuccess
        ReceiverRegistration(registered, this, context, receiver)
    }
}
