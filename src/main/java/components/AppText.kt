/*
 * The app's text label as a composable with named arguments: hands on to Labels.label, marking the arguments left out
 * as defaults (a colour is packed, as AppColors holds it).
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun AppText(
    text: String,
    modifier: Modifier? = null,
    style: TextStyle? = null,
    color: Long? = null,
    maxLines: Int? = null,
    textAlign: TextAlign? = null,
) = Labels.label(
    text, modifier, style, color ?: 0L, maxLines ?: 0, textAlign, currentComposer, 0,
    (if (color == null) 8 else 0) or (if (maxLines == null) 16 else 0) or (if (textAlign == null) 32 else 0),
)
