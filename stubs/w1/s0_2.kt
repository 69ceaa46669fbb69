/* Stands for androidx.compose.runtime.MutableState (R8 name w1.s0_2); value is read and set by its real name. */
package w1

typealias s0_2<T> = androidx.compose.runtime.MutableState<T>
