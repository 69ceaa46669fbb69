// Stands for androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl (R8's b3.l0_2), used as its
// PointerInputScope: h0 is its size, packed (width in the high word); Java reads it as l0_2.getH0(scope).
@file:JvmName("l0_2")

package b3

import androidx.compose.ui.input.pointer.PointerInputScope

typealias l0_2 = PointerInputScope

val PointerInputScope.h0: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
