/*
 * The inside of ComposeUtils.InfoBanner's tinted surface: the text in the banner's tint, the whole row a click target
 * when the banner has an action (dismissing an error, opening the QR scanner).
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ComposeUtils.CaptionText
import w1.compose

class BannerContent(private val text: String, private val tint: Long, private val onClick: (() -> Unit)?) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val modifier = Modifier.fillMaxWidth()
        Row((if (onClick != null) modifier.clickable(onClick = onClick) else modifier).padding(14.dp, 10.dp)) {
            CaptionText(text, style = MaterialTheme.typography.bodyMedium, color = Color(tint.toULong()))
        }
    }
}
