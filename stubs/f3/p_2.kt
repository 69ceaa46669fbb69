// Stands for androidx.compose.ui.layout.LayoutCoordinates (R8's f3.p_2).
package f3

typealias p_2 = androidx.compose.ui.layout.LayoutCoordinates
