/*
 * Sends a verification code or runs the resend timer, working on the shared view-model state. For
 * kind 0 or 1 it calls an account action on the IO dispatcher. On success it moves to the code
 * step and starts a countdown of at least 30; on failure it stores an error.
 */
package auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.account.AuthRequestResponse
import net.torravan.dideban.viewer.data.account.ForgotResponse
import net.torravan.dideban.viewer.data.account.RequestCodeAction
import net.torravan.dideban.viewer.data.account.ResendCodeAction

/** [kind] 0 = request an auth code, 1 = request a forgot-password code, 2 = run the resend countdown. */
internal class SendCodeAction(
    private val kind: Int,
    private val viewModel: LoginViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val s = viewModel.state
        val account = viewModel.account

        if (kind == 2) {
            // Tick the resend countdown down once per second until it reaches zero.
            while (s.value.resendIn > 0) {
                delay(1_000)
                while (true) {
                    val current = s.value
                    var next = current.resendIn - 1
                    // The clamp keeps resendIn at zero if it reached 0 between the loop check and
                    // this update.
                    if (next < 0) next = 0
                    if (s.compareAndSet(current, current.copy(resendIn = next))) break
                }
            }
            return
        }

        val mobile = s.value.mobile
        val r = if (kind == 0) {
            withContext(Dispatchers.IO) { ResendCodeAction(account, mobile)() }
        } else {
            withContext(Dispatchers.IO) { RequestCodeAction(account, mobile)() }
        }
        if (r is OkResult) {
            val sentTo: String
            val resendIn: Int
            if (kind == 0) {
                // The cast type depends on kind: kind 0 expects AuthRequestResponse and kind 1
                // expects ForgotResponse, and any other payload throws ClassCastException.
                val resp = r.value as AuthRequestResponse
                sentTo = resp.sentTo
                resendIn = resp.resendIn
            } else {
                val resp = r.value as ForgotResponse
                sentTo = resp.sentTo
                resendIn = resp.resendIn
            }
            while (true) {
                val current = s.value
                // code is emptied so that an earlier entry is not kept for the newly sent code.
                if (s.compareAndSet(current, current.copy(step = RecoveryStep.Code, code = "", busy = false, sentTo = sentTo))) break
            }
            // The server's resend delay has a floor of 30 seconds: 10 becomes 30, and 45 stays 45.
            viewModel.startCountdown(if (resendIn < 30) 30 else resendIn)
        } else {
            val message = r.describe() ?: "ارسال کد ناموفق بود."
            while (true) {
                val current = s.value
                if (s.compareAndSet(current, current.copy(busy = false, error = message))) break
            }
        }
    }
}
