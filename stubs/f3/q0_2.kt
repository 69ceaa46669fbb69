// Stands for androidx.compose.ui.layout.Placeable (R8's f3.q0_2).
package f3

typealias q0_2 = androidx.compose.ui.layout.Placeable
