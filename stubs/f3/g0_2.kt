// Stands for androidx.compose.ui.layout.MeasurePolicy (R8's f3.g0_2).
package f3

typealias g0_2 = androidx.compose.ui.layout.MeasurePolicy
