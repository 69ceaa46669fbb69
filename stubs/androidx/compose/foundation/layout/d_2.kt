// Stands for androidx.compose.foundation.layout.SizeKt (R8's d_2 in this package): m size, g height, q width (dp),
// e fillMaxWidth(fraction), c the fillMaxSize() modifier, f wrapContentWidth().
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
}
