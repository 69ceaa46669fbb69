// Stands for androidx.compose.ui.input.pointer.PointerInputChange (R8's b3.u_2): a() is consume().
package b3

import androidx.compose.ui.input.pointer.PointerInputChange

typealias u_2 = PointerInputChange

fun PointerInputChange.a() = consume()
