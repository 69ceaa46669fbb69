// Stands for androidx.compose.ui.graphics.Color's statics (R8's p2.v_2), colours as their packed Long values:
// b Black, c White, f Transparent, g Unspecified; b(alpha, color) is color.copy(alpha = alpha).
package p2

import androidx.compose.ui.graphics.Color

object v_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()
    @JvmField val g: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
