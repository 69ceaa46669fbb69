// Stands for androidx.compose.ui.geometry.Rect (R8's o2.d_2): a() is its center (packed), e() isEmpty.
package o2

import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect

fun Rect.a(): Long = (center.x.toRawBits().toLong() shl 32) or (center.y.toRawBits().toLong() and 0xffffffffL)
fun Rect.e(): Boolean = isEmpty
