/*
 * Shows a caption-style navigation label in the theme content color; kind 0, 1 and 2 pick a label,
 * and any other value gets a fallback.
 */
package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.ComposeUtils.CaptionText
import app.core.appColors

@Composable
fun RowScope.LoginNavButtons(kind: Int) {
    val label = when (kind) {
        0 -> "فراموشی رمز عبور"
        1 -> "حساب ندارید؟ ثبت\u200cنام"
        2 -> "بازگشت به ورود"
        else -> "ورود با کد پیامکی"
    }
    CaptionText(text = label, color = appColors().content)
}
