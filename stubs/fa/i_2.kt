// Stands for kotlin.coroutines.CoroutineContext (R8's fa.i_2).
package fa

typealias i_2 = kotlin.coroutines.CoroutineContext
