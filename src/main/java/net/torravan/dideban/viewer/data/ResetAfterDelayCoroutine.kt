/*
 * The job that NetworkMonitor.markLost starts after a network change: it waits a short while for
 * the players to reconnect, then lowers the reconnecting flag.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal class ResetAfterDelayCoroutine(
    arity: Int,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3_000)
        NetworkMonitor.getMutableReconnecting().value = false
    }
}
