/*
 * Renders the caption of a dialog action button, picking its text and color from an integer kind.
 * The companion keeps one shared instance per kind, so callers pass RETRY, CLOSE and the others
 * instead of raw numbers.
 */
package app.export

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.ComposeUtils
import app.core.appColors

class ActionButtonContent(val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Kinds 3 and 5 and any unknown value fall to the else branch, which uses the default
        // caption color.
        when (kind) {
            0 -> ComposeUtils.CaptionText(text = "تلاش دوباره", color = appColors().primary)
            1 -> ComposeUtils.CaptionText(text = "باز کردن با…", color = appColors().primary)
            2 -> ComposeUtils.CaptionText(text = "بستن", color = Color.White)
            4 -> ComposeUtils.CaptionText(text = "حذف", color = MaterialTheme.colorScheme.error)
            else -> ComposeUtils.CaptionText(text = "انصراف")
        }
    }

    companion object {
        val RETRY = ActionButtonContent(0)
        val OPEN_WITH = ActionButtonContent(1)
        val CLOSE = ActionButtonContent(2)
        val CANCEL = ActionButtonContent(3)
        val DELETE = ActionButtonContent(4)
        val DISMISS = ActionButtonContent(5)
    }
}
