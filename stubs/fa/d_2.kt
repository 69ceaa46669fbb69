// Stands for kotlin.coroutines.Continuation (R8's fa.d_2).
package fa

typealias d_2<T> = kotlin.coroutines.Continuation<T>
