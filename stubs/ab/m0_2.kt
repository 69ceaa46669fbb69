// Stands for kotlinx.coroutines.Dispatchers (R8's ab.m0_2): b is IO, where the callers run network and disk calls.
package ab

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object m0_2 {
    @JvmField val b: CoroutineDispatcher = Dispatchers.IO
}
