package auth

/** State of the login screen: the current form plus shared loading/error/countdown state. */
data class LoginUiState(
    val flow: AuthScreen,
    val step: RecoveryStep,
    val method: LoginMethod,
    val mobile: String,
    val password: String,
    val newPassword: String,
    val confirm: String,
    val code: String,
    val busy: Boolean,
    val error: String?,
    val info: String?,
    val sentTo: String,
    val resendIn: Int,
)
