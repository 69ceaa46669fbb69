/*
 * The app's plain text label: a material Text with an optional modifier, style, colour (packed), line limit and
 * alignment; `default` marks, by parameter position from the modifier on, the ones left to their defaults.
 */
package components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import w1.compose

object Labels {
    @JvmStatic fun label(text: String, modifier: Modifier?, style: TextStyle?, color: Long, maxLines: Int,
                         align: TextAlign?, composer: Composer, changed: Int, default: Int) = composer.compose {
        Text(
            text, modifier ?: Modifier,
            color = if (default and 8 != 0) Color.Unspecified else Color(color.toULong()),
            textAlign = if (default and 32 != 0) null else align,
            maxLines = if (default and 16 != 0) Int.MAX_VALUE else maxLines,
            style = if (default and 4 != 0 || style == null) LocalTextStyle.current else style,
        )
    }
}
