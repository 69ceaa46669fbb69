// Stands for androidx.compose.foundation.layout.SizeKt's Modifier.size(size) under R8's short name m.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.m(size: Dp): Modifier = size(size)
