// Stands for androidx.compose.ui.geometry.Offset (R8's o2.c_2; R8 merged the identical getters of Offset and Size):
// e(packed) is the x (or width), f(packed) the y (or height) of a packed value, i(a, b) their sum, a a boxed
// Offset's packed value. For Java, which can't name Offset's mangled members, the same on this facade: e and f of a
// packed value, a(boxed) the packed value of a boxed Offset, box(packed) a boxed Offset.
@file:JvmName("c_2")

package o2

import androidx.compose.ui.geometry.Offset

typealias c_2 = Offset

fun Offset.Companion.e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
fun Offset.Companion.f(packed: Long): Float = Float.fromBits(packed.toInt())

/** The packed value of a boxed Offset (x in the high word, y in the low word). */
val Offset.a: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** Offset.plus on packed values (R8's o2.c_2.i). */
fun Offset.Companion.i(a: Long, b: Long): Long {
    val x = e(a) + e(b)
    val y = f(a) + f(b)
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

fun e(packed: Long): Float = Offset.e(packed)
fun f(packed: Long): Float = Offset.f(packed)
fun a(boxed: Any?): Long = (boxed as Offset).a
fun box(packed: Long): Any = Offset(Offset.e(packed), Offset.f(packed))
