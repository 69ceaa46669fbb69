// Stands for kotlinx.coroutines.CoroutineScope (R8's ab.c0_2, the scope handed to launch): k() is its coroutineContext.
package ab

import kotlinx.coroutines.CoroutineScope

typealias c0_2 = CoroutineScope

fun CoroutineScope.k() = coroutineContext
