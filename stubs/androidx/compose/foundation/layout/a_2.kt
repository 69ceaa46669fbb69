// Stands for androidx.compose.foundation.layout.PaddingKt (R8's a_2 in this package), sizes in dp: j padding(all),
// k padding(horizontal, vertical), l the same with a $default mask, n padding(start, top, end, bottom) with a
// $default mask, i padding(PaddingValues); and e aspectRatio (AspectRatioKt).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    private fun dp(value: Number, mask: Int, bit: Int) = if (mask and bit != 0) 0.dp else value.toFloat().dp

    /** Modifier.aspectRatio (AspectRatioKt, merged here by R8). */
    @JvmStatic fun e(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
    @JvmStatic fun j(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)
    @JvmStatic fun k(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)
    @JvmStatic fun l(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(dp(horizontal, mask, 1), dp(vertical, mask, 2))
    @JvmStatic fun n(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(dp(start, mask, 1), dp(top, mask, 2), dp(end, mask, 4), dp(bottom, mask, 8))
    @JvmStatic fun i(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
}
