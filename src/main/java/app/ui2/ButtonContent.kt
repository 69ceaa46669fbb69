/*
 * Supplies the body of a button row as a reusable composable, chosen by an integer kind. Kinds 0
 * and 1 show a single text label. Any other kind shows a 20 dp icon, an 8 dp gap and a colored
 * label. Callers can use the shared instances in the companion instead of creating new ones.
 */
package app.ui2

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import app.ui.ComposeUtils.CaptionText
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.Icon

class ButtonContent(private val kind: Int) : @Composable() RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                CaptionText("رد کردن")
            }
            1 -> {
                CaptionText("قبلی")
            }
            else -> {
                Icon(
                    imageVector = a_2.s(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(Modifier.size(8.dp))
                CaptionText(text = "افزودن سرور", color = androidx.compose.ui.graphics.Color.White)
            }
        }
    }

    /**
     * Because these instances hold no state, a single instance of each can be shared by all rows.
     */
    companion object {

        val REJECT_BUTTON = ButtonContent(0)

        val PREVIOUS_BUTTON = ButtonContent(1)

        val ADD_SERVER_BUTTON = ButtonContent(2)
    }
}
