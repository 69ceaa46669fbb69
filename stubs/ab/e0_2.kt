/* Stands for kotlinx.coroutines.BuildersKt (R8 name ab.e0_2): r is launch$default (mask bit 1: default context, bit 2: default start). */
package ab

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object e0_2 {
    /**
     * Here start is an index into CoroutineStart.entries, whereas launch$default takes a
     * CoroutineStart.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun r(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
        block as suspend CoroutineScope.() -> Unit,
    )
}
