/*
 * Draws the body of the pairing card for whichever AuthCardScreen is active: owner login, login to
 * a device found on this network, serial plus pairing code, or, for any other value, a temporary
 * connection code plus credentials. Every field reads its text from PairUiState and sends each
 * edit to a PairingViewModel handler. Each screen's button calls its own submit method on that
 * model. The username, password and name fields in three branches read the same state, so text
 * typed on one screen is still there after switching to another. Only the password-visibility
 * toggle is held locally.
 */
package app.pairing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.icons.getDnsIcon
import app.core.appColors
import buttons.LoadingButton as PrimaryButton
import components.accentColor
import app.icons.getPairingIcon
import app.ui.ComposeUtils.CaptionText as Caption
import androidx.compose.runtime.currentComposer
import app.pairing.buildTextFieldColors as fieldColors
import app.pairing.showPairingCodeFields as CodeInputField

@Composable
private fun ColumnScope.AuthCardContent(screen: AuthCardScreen, uiState: PairUiState, actions: PairingViewModel) {
    // The else branch catches every AuthCardScreen value not named above, so any value added later
    // gets the temporary-code layout.
    when (screen) {
        AuthCardScreen.Master -> { // ورود مدیر دستگاه — نام کاربری + رمز
            Caption("ورود با حساب مدیر دستگاه", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Caption(
                "همان نام کاربری و رمزی که روی خود دستگاه وارد می\u200cکنید. " +
                    "رمز فقط روی این گوشی و به\u200cصورت رمزگذاری\u200cشده نگه داشته می\u200cشود.",
                style = MaterialTheme.typography.bodySmall, color = appColors().textSecondary,
            )
            Spacer(Modifier.height(16.dp))
            // This field is bound to the same uiState.username as the Lan and temporary-code
            // screens, so its value carries across screens.
            showTextInputField(value = uiState.username, onValueChange = actions::onUsername,
                hint = "نام کاربری", placeholder = "admin", inputType = KeyboardType.Ascii)
            Spacer(Modifier.height(12.dp))
            // This state is remembered inside this when branch, so leaving this screen and coming
            // back starts with the password hidden again.
            var passwordVisible by remember { mutableStateOf(false) }
            // Only this screen pairs ImeAction.Go with onImeAction = login, so the keyboard's
            // action key submits like the button below. The other two password fields use Next and
            // pass no handler.
            showTextInputField(value = uiState.password, onValueChange = actions::onPassword,
                hint = "رمز عبور", placeholder = null, inputType = KeyboardType.Password,
                imeAction = ImeAction.Go, onImeAction = actions::login, masked = !passwordVisible,
                errorText = uiState.passwordError,
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The icon shows what a tap will do: while the password is shown it offers
                        // VisibilityOff, and while it is hidden it offers Visibility. No content
                        // description is given.
                        Icon(if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null)
                    }
                })
            Spacer(Modifier.height(12.dp))
            // The name field is a plain OutlinedTextField rather than showTextInputField, so it
            // never shows error text. It shares the shape and fieldColors() with the fields above.
            OutlinedTextField(value = uiState.name, onValueChange = actions::onName,
                modifier = Modifier.fillMaxWidth(), label = { Text("نام") }, singleLine = true,
                shape = RoundedCornerShape(14.dp), colors = fieldColors())
            Spacer(Modifier.height(18.dp))
            // The button gets busy straight from uiState, so whatever sets that flag on the model
            // also controls this button.
            PrimaryButton("ورود و نمایش دوربین\u200cها", actions::login,
                busy = uiState.busy)
        }
        AuthCardScreen.Lan -> { // ورود به دستگاهی که روی همین شبکه پیدا شده
            Row(verticalAlignment = Alignment.CenterVertically) {
                // clip comes before background so the tinted fill is drawn inside the 16.dp
                // rounded shape. With the order swapped, the square background would show past the
                // corners.
                Box(
                    Modifier.size(52.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(accentColor().copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(getDnsIcon(), null, tint = accentColor())
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) lets the two captions take all the row width left after the 52.dp
                // badge and the 12.dp spacer.
                Column(Modifier.weight(1f)) {
                    Caption("ورود به دستگاه آلفا", style = MaterialTheme.typography.titleMedium)
                    Caption("روی همین شبکه پیدا شد", style = MaterialTheme.typography.bodySmall,
                        color = appColors().textSecondary)
                }
            }
            Spacer(Modifier.height(18.dp))
            showTextInputField(value = uiState.username, onValueChange = actions::onUsername,
                hint = "نام کاربری", placeholder = "admin", inputType = KeyboardType.Ascii)
            Spacer(Modifier.height(12.dp))
            // This remember is a separate slot from the one in the Master branch, so visibility
            // chosen on one screen does not carry to another.
            var passwordVisible by remember { mutableStateOf(false) }
            showTextInputField(value = uiState.password, onValueChange = actions::onPassword,
                hint = "رمز عبور", placeholder = null, inputType = KeyboardType.Password,
                imeAction = ImeAction.Next, masked = !passwordVisible,
                errorText = uiState.passwordError,
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null)
                    }
                })
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(value = uiState.name, onValueChange = actions::onName,
                modifier = Modifier.fillMaxWidth(), label = { Text("نام") }, singleLine = true,
                shape = RoundedCornerShape(14.dp), colors = fieldColors())
            Spacer(Modifier.height(20.dp))
            // This screen submits through loginOnLan, not login, even though it collects the same
            // username, password and name fields.
            PrimaryButton("اتصال", actions::loginOnLan,
                busy = uiState.busy)
        }
        AuthCardScreen.Manual -> { // سریال + کد جفت‌سازی
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(getPairingIcon(), null, tint = accentColor())
                Spacer(Modifier.width(10.dp))
                Caption("سریال و کد جفت\u200cسازی", style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.height(6.dp))
            Caption(
                "هر دو روی صفحه\u0654 دستگاه، کنار کد QR نوشته شده\u200cاند.",
                style = MaterialTheme.typography.bodySmall, color = appColors().textSecondary,
            )
            Spacer(Modifier.height(16.dp))
            // ltr = true is passed only for the serial, whose placeholder is Latin letters and
            // digits that would read wrongly in a right-to-left layout.
            showTextInputField(value = uiState.serial, onValueChange = actions::onSerial,
                hint = "سریال دستگاه", placeholder = "DEV-7CAD690D57", inputType = KeyboardType.Ascii,
                ltr = true)
            Spacer(Modifier.height(12.dp))
            // CodeInputField receives the same submitManual reference that the button below uses.
            CodeInputField(uiState.code, actions::onCode, actions::submitManual)
            Spacer(Modifier.height(18.dp))
            PrimaryButton("ادامه", actions::submitManual,
                busy = uiState.busy)
        }

        else -> { // ورود با کد موقت اتصال + نام کاربری/رمز
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(getPairingIcon(), null, tint = accentColor())
                Spacer(Modifier.width(10.dp))
                Caption("ورود با کد موقت اتصال", style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.height(6.dp))
            Caption(
                "روی صفحه\u0654 دستگاه، در «جزئیات دستگاه و ابر» دکمه\u0654 «دریافت کد موقت اتصال» را بزنید. " +
                    "کد شش\u200cرقمی فقط دو دقیقه معتبر است.",
                style = MaterialTheme.typography.bodySmall, color = appColors().textSecondary,
            )
            Spacer(Modifier.height(16.dp))
            // the code is typed left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                TempCodeField(uiState, actions)(currentComposer, 0)
            }
            Spacer(Modifier.height(12.dp))
            showTextInputField(value = uiState.username, onValueChange = actions::onUsername,
                hint = "نام کاربری", placeholder = "admin", inputType = KeyboardType.Ascii)
            Spacer(Modifier.height(12.dp))
            var passwordVisible by remember { mutableStateOf(false) }
            showTextInputField(value = uiState.password, onValueChange = actions::onPassword,
                hint = "رمز عبور", placeholder = null, inputType = KeyboardType.Password,
                imeAction = ImeAction.Next, masked = !passwordVisible,
                errorText = uiState.passwordError,
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null)
                    }
                })
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(value = uiState.name, onValueChange = actions::onName,
                modifier = Modifier.fillMaxWidth(), label = { Text("نام") }, singleLine = true,
                shape = RoundedCornerShape(14.dp), colors = fieldColors())
            Spacer(Modifier.height(20.dp))
            // Like the other screens, the button uses uiState.busy. This screen's action is
            // submitTempCode.
            PrimaryButton("ورود", actions::submitTempCode,
                busy = uiState.busy)
            // While busy, an extra centered caption appears under the button saying that the
            // device is being looked for on this network and on the server. fillMaxWidth(1f) gives
            // TextAlign.Center the full width to center within.
            if (uiState.busy) {
                Spacer(Modifier.height(10.dp))
                Caption("در حال جستجوی دستگاه روی این شبکه و سرور آلفا…",
                    modifier = Modifier.fillMaxWidth(1f),
                    style = MaterialTheme.typography.bodySmall, color = appColors().textSecondary,
                    textAlign = TextAlign.Center)
            }
        }
    }
}

/** The pairing card's screens (R8's o_2 kinds 0 to 3). */
enum class AuthCardScreen { Master, Lan, Manual, TempCode }

/** The pairing card's content for [kind]'s screen (R8's o_2), as SectionCard draws it. */
fun authCard(uiState: PairUiState, actions: PairingViewModel, kind: Int): @Composable ColumnScope.() -> Unit =
    { AuthCardContent(AuthCardScreen.entries[kind], uiState, actions) }

/** showTextInputField under the names that the card's fields use ([ltr]: the serial's capitals). */
@Composable
private fun ColumnScope.showTextInputField(
    value: String, onValueChange: (String) -> Unit, hint: String, placeholder: String?, inputType: KeyboardType,
    imeAction: ImeAction = ImeAction.Next, onImeAction: (() -> Unit)? = null, masked: Boolean = false,
    errorText: String? = null, trailingIcon: (@Composable () -> Unit)? = null, ltr: Boolean = false,
) = showTextInputField(value = value, onValueChange = onValueChange, label = hint, placeholder = placeholder,
    keyboardType = inputType, imeAction = imeAction, onImeAction = onImeAction, isPassword = masked,
    errorText = errorText, trailingIcon = trailingIcon, capitalizeCharacters = ltr)
