/* Stands for kotlin.coroutines.EmptyCoroutineContext (R8 name fa.j_2): L is its INSTANCE. */
package fa

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object j_2 {
    @JvmField val L: CoroutineContext = EmptyCoroutineContext
}
