// Stands for androidx.compose.ui.graphics.Shape (R8's p2.s0_2).
package p2

typealias s0_2 = androidx.compose.ui.graphics.Shape
