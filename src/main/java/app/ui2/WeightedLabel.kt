/*
 * Draws a text label that fills the row and, when a callback is supplied, a close button at its
 * end. The label's color is handed to both the text and the close icon, so the two always match.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import w1.compose
import app.ui.ComposeUtils.CaptionText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.Color

class WeightedLabel(private val text: String, private val color: Long, private val content: (() -> Unit) ?) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight of 1 makes the text take all the width left over, which pushes the
            // optional 40 dp button to the far end of the row.
            CaptionText(
                text = text,
                modifier = Modifier.weight(1f).padding(12.dp),
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                color = Color(color.toULong()),
            )
            // The button is built only when content is non-null, and that callback becomes its
            // click handler.
            content ?.let {
                IconButton(
                    onClick = it,
                    modifier = Modifier.size(40.dp),
                    content = w1.slot(CloseButtonLambda(color)),
                )
            }
        }
    }
}
