// Stands for ColumnScope's align under R8's short name (the column scope instance is c1.z_2).
package c1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** ColumnScope.align(modifier, alignment). */
fun ColumnScope.a(modifier: Modifier, alignment: Alignment.Horizontal) = with(this) { modifier.align(alignment) }
