/*
 * Handles SMS Retriever broadcasts: on a SUCCESS status it takes the consent Intent from the
 * extras and passes it to the handler currently held in consentFlow's value.
 */
package auth

import w1.*
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import w1.s0_2

class SmsRetrieverReceiver(
    private val consentFlow: s0_2<(Intent) -> Unit>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast is ignored.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
        if (status == null || status.statusCode != CommonStatusCodes.SUCCESS) return
        // API 33 and above use the typed getParcelable, and older versions the deprecated untyped
        // one. Without a consent intent, handling stops.
        val consentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
        } ?: return
        // The handler is read when the broadcast arrives, so replacing the value redirects later
        // intents. Exceptions it throws are swallowed by runCatching.
        runCatching { consentFlow.value.invoke(consentIntent) }
    }
}
