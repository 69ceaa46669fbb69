// Stands for androidx.compose.foundation.layout.RowScope (R8's c1.o1).
package c1

typealias o1 = androidx.compose.foundation.layout.RowScope

/** RowScope.weight(modifier, weight) under R8's short name. */
fun androidx.compose.foundation.layout.RowScope.a(modifier: androidx.compose.ui.Modifier, weight: Float) =
    with(this) { modifier.weight(weight) }
