// Stands for androidx.compose.ui.layout.Placeable.PlacementScope (R8's f3.p0_2).
package f3

typealias p0_2 = androidx.compose.ui.layout.Placeable.PlacementScope
