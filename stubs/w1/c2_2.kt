// Stands for androidx.compose.runtime.State (R8's w1.c2_2).
package w1

typealias c2_2<T> = androidx.compose.runtime.State<T>

/** The value under its Java getter's name, as the decompiled code reads it. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
