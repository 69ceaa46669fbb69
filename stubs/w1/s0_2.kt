// Stands for androidx.compose.runtime.MutableState (R8's w1.s0_2).
package w1

typealias s0_2<T> = androidx.compose.runtime.MutableState<T>
