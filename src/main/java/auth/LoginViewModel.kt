/*
 * Holds the login, registration and password-recovery screen state in one MutableStateFlow,
 * exposed read-only as stateFlow, and checks input before calling the caller's onDone callbacks.
 * Each submit method reads a snapshot of state.value. On bad input it sets an error and returns;
 * otherwise it sets busy and launches in viewModelScope. Only the resend countdown is tracked in
 * job, so starting a new countdown, switching screen or clearing the model cancels the old one.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.account.ValidatePasswordContinuation
import net.torravan.dideban.viewer.data.account.VerifyCodeAction
import net.torravan.dideban.viewer.data.account.VerifyLoginContinuation
import util.toLatinDigits
import java.util.regex.Pattern

class LoginViewModel : ViewModel() {

    internal val account: AccountRepository = AppContainer.account

    /**
     * The LoginUiState arguments are positional, so their order must follow its constructor: three
     * enums, five empty strings, busy false, two null messages, an empty string and zero resend
     * seconds.
     */
    @JvmField
    internal val state = MutableStateFlow(
        LoginUiState(
            AuthScreen.Login, RecoveryStep.Phone, LoginMethod.Password,
            "", "", "", "", "", false, null, null, "", 0
        )
    )
    val stateFlow: StateFlow<LoginUiState> = state.asStateFlow()

    /**
     * Only the countdown coroutine is stored here; the other launched coroutines are not kept.
     */
    @JvmField
    internal var job: Job? = null

    fun setMode(flow: AuthScreen) {
        // Cancelling first stops a running countdown from counting resendIn down again after it is
        // reset to 0 below.
        job?.cancel()
        // Recovery restarts at the phone step, and secrets and messages are cleared. Mobile and
        // method are not in the copy, so they survive the switch.
        state.update {
            it.copy(
                flow = flow,
                step = RecoveryStep.Phone,
                password = "",
                newPassword = "",
                confirm = "",
                code = "",
                error = null,
                info = null,
                resendIn = 0
            )
        }
    }

    fun setLoginMethod(method: LoginMethod) {
        state.update { it.copy(method = method, error = null, info = null) }
    }

    fun setCode(value: String) {
        state.update {
            it.copy(
                code = value.toLatinDigits()
                    .take(8),
                error = null
            )
        }
    }

    /** The login form's fields; each edit clears the error (the code field is setCode). */
    fun onMobile(value: String) = state.update { it.copy(mobile = value.toLatinDigits().trim(), error = null) }
    fun onPassword(value: String) = state.update { it.copy(password = value, error = null) }
    fun onNewPassword(value: String) = state.update { it.copy(newPassword = value, error = null) }
    fun onConfirm(value: String) = state.update { it.copy(confirm = value, error = null) }

    /** Sends the code again for the current screen: a recovery code in Forgot, else a login code. */
    fun resend() = if (state.value.flow == AuthScreen.Forgot) sendPasswordCode() else sendLoginCode()

    /** Leaves the authenticator-code step for a login by SMS code, which is sent at once. */
    fun smsInsteadOfTotp() {
        setLoginMethod(LoginMethod.Sms)
        sendLoginCode()
    }

    fun sendLoginCode() {
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch(block = SendCodeAction(0, this))
    }

    fun sendPasswordCode() {
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch(block = SendCodeAction(1, this))
    }

    fun verifyCode(onDone: () -> Unit) {
        val current = state.value
        // Only digit characters count, so "123 456" with a space still passes as 6 digits.
        val code = current.code.filter { it.isDigit() }
        if (code.length < 6) {
            state.update { it.copy(error = "کد ۶ رقمی برنامهٔ Authenticator را وارد کنید.") }
            return
        }
        state.update { it.copy(busy = true, error = null) }
        viewModelScope.launch { finish(VerifyCodeAction(account, current.mobile, code)(), onDone) }
    }

    /**
     * Sets resendIn to seconds and then lowers it once per second until it reaches 0; with 60 the
     * loop runs 60 times. Each pass reads state.value, so a reset to 0 elsewhere also ends the
     * loop.
     */
    internal fun startCountdown(seconds: Int) {
        job?.cancel()
        state.update { it.copy(resendIn = seconds) }
        job = viewModelScope.launch {
            while (state.value.resendIn > 0) {
                delay(1000)
                state.update { it.copy(resendIn = it.resendIn - 1) }
            }
        }
    }

    fun submitPhone(onDone: () -> Unit) {
        val current = state.value
        val mobile = current.mobile
        // Accepts an optional 0098, 98, +98 or 0 prefix, then 9 and nine more digits, such as
        // 09123456789 or +989123456789.
        val mobilePattern = Pattern.compile("^(0098|\\+?98|0)?9\\d{9}$")
        if (!mobilePattern.matcher(mobile).matches()) {
            state.update { it.copy(error = "شمارهٔ موبایل معتبر نیست.") }
            return
        }
        // Login sends a code unless the password method is chosen. Register and Forgot delegate
        // to the code-sending methods, which request the code and start the resend countdown.
        when (current.flow) {
            AuthScreen.Login -> {
                if (current.method != LoginMethod.Password) {
                    state.update { it.copy(busy = true, error = null) }
                    viewModelScope.launch(block = SendCodeAction(0, this))
                } else {
                    // Passwords shorter than 6 characters are rejected here, while
                    // submitNewPassword requires 8.
                    if (state.value.password.length < 6) {
                        state.update { it.copy(error = "رمز عبور را وارد کنید.") }
                        return
                    }
                    state.update { it.copy(busy = true, error = null) }
                    viewModelScope.launch(block = LoginSubmitAction(0, this, current, onDone))
                }
            }
            AuthScreen.Register -> sendLoginCode()
            AuthScreen.Forgot -> sendPasswordCode()
        }
    }

    fun submitCode(onDone: () -> Unit) {
        val current = state.value
        // Only the raw length is checked here, with a minimum of 4. verifyCode counts digits and
        // needs 6.
        if (current.code.length < 4) {
            state.update { it.copy(error = "کد را کامل وارد کنید.") }
            return
        }
        when (current.flow) {
            // In recovery a valid code only moves to the new-password step, and onDone waits for
            // submitNewPassword.
            AuthScreen.Forgot -> state.update { it.copy(step = RecoveryStep.NewPassword, error = null) }
            else -> {
                state.update { it.copy(busy = true, error = null) }
                viewModelScope.launch(block = LoginSubmitAction(1, this, current, onDone))
            }
        }
    }

    fun submitNewPassword(onDone: () -> Unit) {
        val current = state.value
        if (current.newPassword.length < 8) {
            state.update { it.copy(error = "رمز عبور باید حداقل ۸ نویسه باشد.") }
            return
        }
        // This runs after the length rule, so a short password reports the length error even when
        // the two fields differ.
        if (current.newPassword != current.confirm) {
            state.update { it.copy(error = "رمز عبور و تکرار آن یکسان نیستند.") }
            return
        }
        state.update { it.copy(busy = true, error = null) }
        // Forgot resets the password with the code, which signs in; Register sets it on the account that the code
        // signed in.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                if (current.flow == AuthScreen.Forgot) {
                    VerifyLoginContinuation(account, current.mobile, current.code, current.newPassword)()
                } else {
                    ValidatePasswordContinuation(account, current.newPassword)()
                }
            }
            finish(result, onDone)
        }
    }

    /** Clears busy, then goes on on success, else shows the portal's error. */
    private fun finish(result: ApiResult<*>, onDone: () -> Unit) {
        state.update { it.copy(busy = false, error = if (result is OkResult) null else result.describe() ?: "ورود ناموفق بود.") }
        if (result is OkResult) onDone()
    }

    /**
     * Stops the countdown. Other coroutines end with viewModelScope when the ViewModel is cleared.
     */
    override fun onCleared() {
        job?.cancel()
    }
}
