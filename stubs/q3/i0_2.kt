// Stands for androidx.compose.ui.text.TextStyle (R8's q3.i0_2). i0_2.a(style, ...) is TextStyle.copy$default with
// R8's short parameter list (color, fontSize, fontWeight, fontFamily, letterSpacing, and three that the callers
// always leave out) and the real 24-bit $default mask; R8 folded the constant that every caller gives to
// textAlign (Center) and textDirection (Ltr) into the method, so those two follow their mask bits too.
package q3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit

typealias i0_2 = TextStyle

fun TextStyle.Companion.a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
                          letterSpacing: Long, unused1: Any?, unused2: Long, unused3: Any?, mask: Int): TextStyle =
    style.copy(
        color = if (mask and 1 != 0) style.color else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) style.fontSize else w1.textUnit(fontSize),
        fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
        fontFamily = if (mask and 32 != 0) style.fontFamily else fontFamily,
        letterSpacing = if (mask and 128 != 0) style.letterSpacing else w1.textUnit(letterSpacing),
        textAlign = if (mask and 32768 != 0) style.textAlign else TextAlign.Center,
        textDirection = if (mask and 65536 != 0) style.textDirection else TextDirection.Ltr,
    )
