// Stands for androidx.compose.foundation.layout.PaddingValuesImpl (R8's c1.h1_2): c1.h1_2(start, top, end, bottom)
// is PaddingValues(start, top, end, bottom) in dp.
package c1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun h1_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
