/*
 * Probes every candidate host at once, with a shared semaphore capping how many probes run
 * together, and returns the reachable servers with duplicates removed, sorted by host.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

suspend fun CoroutineScope.FetchAllCoroutine(
    candidates: List<String>,
    limiter: Semaphore,
    discoverer: NvrDiscoverer,
): List<DiscoveredLanServer> {
    val jobs = candidates.map { host ->
        async {
            // Each async job waits for a semaphore permit before probing. The finally block gives
            // the permit back even when the probe throws.
            limiter.acquire()
            try {
                discoverer.probeHealth(host)
            } finally {
                limiter.release()
            }
        }
    }
    // Drop failed probes and duplicate host/port pairs before sorting.
    return jobs.awaitAll()
        .filterNotNull()
        .distinctBy { it.host to it.port }
        .sortedBy { it.host }
}
