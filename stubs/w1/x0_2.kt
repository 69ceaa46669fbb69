// Stands for androidx.compose.runtime.MutableIntState (R8's w1.x0_2).
package w1

typealias x0_2 = androidx.compose.runtime.MutableIntState
