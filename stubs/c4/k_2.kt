// Stands for androidx.compose.ui.unit.LayoutDirection (R8's c4.k_2).
package c4

typealias k_2 = androidx.compose.ui.unit.LayoutDirection
