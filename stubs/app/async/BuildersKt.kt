// Stands for kotlinx.coroutines.BuildersKt: the decompiler resolved R8's ab.e0_2 into this package under the real
// class name; launch is launch$default as ab.e0_2.r takes it (start as an ordinal, mask bit 1: default context,
// bit 2: default start).
package app.async

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object BuildersKt {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int,
                          block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int) =
        ab.e0_2.r(scope, context, start, block, mask)
}
