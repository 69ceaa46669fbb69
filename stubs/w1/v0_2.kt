// Stands for androidx.compose.runtime.MutableDoubleState (R8's w1.v0_2): h() reads doubleValue, i(v) sets it.
package w1

import androidx.compose.runtime.MutableDoubleState

typealias v0_2 = MutableDoubleState

fun MutableDoubleState.h(): Double = doubleValue
fun MutableDoubleState.i(value: Double) { doubleValue = value }
