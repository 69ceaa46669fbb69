/*
 * Shows a caption-style navigation label in the theme content color; kind 0, 1 and 2 pick a label,
 * and any other value gets a fallback. The instances are the login screen's link labels, as
 * AuthButtons wraps them (a button's content, with its row as receiver).
 */
package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import w1.compose
import app.ui.ComposeUtils.CaptionText
import app.core.appColors

class LoginNavButtons(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) = composer.compose { row.LoginNavButtons(kind) }

    companion object {
        @JvmField val forgotPasswordLink = LoginNavButtons(0)
        @JvmField val noAccountLink = LoginNavButtons(1)
        @JvmField val backToLoginLink = LoginNavButtons(2)
        @JvmField val registerWithCodeLink = LoginNavButtons(3)
    }
}

@Composable
private fun RowScope.LoginNavButtons(kind: Int) {
    val label = when (kind) {
        0 -> "فراموشی رمز عبور"
        1 -> "حساب ندارید؟ ثبت\u200cنام"
        2 -> "بازگشت به ورود"
        else -> "ورود با کد پیامکی"
    }
    CaptionText(text = label, color = appColors().content)
}
