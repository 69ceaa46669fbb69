// Stands for androidx.compose.foundation.layout.SizeKt (R8's d_2 in this package): m size, g height, q width (dp),
// e fillMaxWidth(fraction), c the fillMaxSize() modifier, f wrapContentWidth(), s widthIn.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d_2 {
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun m(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)
    @JvmStatic fun g(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)
    @JvmStatic fun q(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)
    @JvmStatic fun e(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    @JvmStatic fun f(modifier: Modifier): Modifier = modifier.wrapContentWidth()
    /** widthIn$default(modifier, min, max, mask): mask bit 1 leaves min, bit 2 max unspecified. */
    @JvmStatic fun s(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.dp,
            if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp)
}
