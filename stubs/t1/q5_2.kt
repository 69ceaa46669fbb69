// Stands for androidx.compose.material3.TextKt (R8's t1.q5_2, also app.core.q5_2): b is Text(text, modifier,
// color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style); R8 removed
// fontStyle, fontWeight, fontFamily, textDecoration and onTextLayout, but `default` keeps the real positions.
package t1

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import w1.compose

object q5_2 {
    @JvmStatic fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, align: Any?,
                     lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                     composer: Composer, changed: Int, changed1: Int, default: Int) = composer.compose {
        fun unit(bit: Int, value: Long) = if (default and bit != 0) TextUnit.Unspecified else w1.textUnit(value)
        // A null style counts as left out even when bit 65536 is clear, and it becomes
        // LocalTextStyle.current, where the real Text takes no null style.
        val textStyle = if (default and 65536 != 0 || style == null) androidx.compose.material3.LocalTextStyle.current else style
        Text(
            text, modifier ?: Modifier,
            color = if (default and 4 != 0) Color.Unspecified else Color(color.toULong()),
            fontSize = unit(8, fontSize),
            letterSpacing = unit(128, letterSpacing),
            textAlign = if (default and 512 != 0) null else align as TextAlign?,
            lineHeight = unit(1024, lineHeight),
            overflow = if (default and 2048 != 0) TextOverflow.Clip else listOf(TextOverflow.Clip, TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)[overflow],
            softWrap = if (default and 4096 != 0) true else softWrap,
            maxLines = if (default and 8192 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (default and 16384 != 0) 1 else minLines,
            style = textStyle,
        )
    }
}
