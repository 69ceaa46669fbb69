// Stands for androidx.compose.ui.input.pointer types under R8's b3 names: i0_2 AwaitPointerEventScope, j_2 PointerEventPass.
package b3

typealias i0_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
typealias j_2 = androidx.compose.ui.input.pointer.PointerEventPass
