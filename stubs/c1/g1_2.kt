// Stands for androidx.compose.foundation.layout.PaddingValues (R8's c1.g1_2); c1.h1_2(start, top, end, bottom) makes
// one (PaddingValuesImpl), in dp.
package c1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

typealias g1_2 = PaddingValues

fun h1_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
