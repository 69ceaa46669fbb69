// Stands for androidx.compose.foundation.layout.Arrangement.SpacedAligned (R8's c1.f_2): c1.f_2(x) is
// Arrangement.spacedBy(x.dp).
package c1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

fun f_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
fun f_2(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
