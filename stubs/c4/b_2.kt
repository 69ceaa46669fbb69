// Stands for androidx.compose.ui.unit.Density (R8's c4.b_2): A(n) is n.dp.toPx().
package c4

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

typealias b_2 = Density

fun Density.A(dp: Int): Float = dp.dp.toPx()
