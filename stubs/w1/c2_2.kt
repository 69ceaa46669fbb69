// Stands for androidx.compose.runtime.State (R8's w1.c2_2).
package w1

typealias c2_2<T> = androidx.compose.runtime.State<T>
