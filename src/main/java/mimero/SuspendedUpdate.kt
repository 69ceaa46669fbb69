/*
 * Races client.c() against a child that creates a b1.m_2 for durationMillis, sends it to provider
 * and keeps it in stateHolder.k0. A follow-up is sent, then k0 is cleared.
 */
package mimero

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mimero.d_2

suspend fun CoroutineScope.SuspendedUpdate(
    client: z0.r0_2,
    durationMillis: Long,
    provider: b1.k_2,
    stateHolder: d_2
) {
    val requestJob = launch {
        val press = b1.m_2(durationMillis)
        provider.b(press)
        stateHolder.k0 = press
    }
    val result = client.c()
    // If the child already finished, the stored value gets b1.n_2 on true, b1.l_2 on false.
    if (!requestJob.isActive) {
        stateHolder.k0?.let { provider.b(if (result) b1.n_2(it) else b1.l_2(it)) }
        stateHolder.k0 = null
        return
    }
    // Joining ensures the child cannot write k0 afterwards.
    requestJob.cancel()
    requestJob.join()
    if (!result) {
        stateHolder.k0 = null
        return
    }
    val press = b1.m_2(durationMillis)
    provider.b(press)
    provider.b(b1.n_2(press))
    stateHolder.k0 = null
}
