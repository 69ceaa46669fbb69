// Stands for kotlinx.coroutines.CoroutineScope (R8's fb.e_2, the type of rememberCoroutineScope's scope).
package fb

typealias e_2 = kotlinx.coroutines.CoroutineScope
