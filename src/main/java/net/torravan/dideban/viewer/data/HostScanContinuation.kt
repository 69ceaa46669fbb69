/*
 * Expands each local IPv4 address into the host addresses of its subnet and probes them all
 * concurrently for a gateway, keeping only those that answer. The probes run in one
 * coroutineScope, so they all finish or are all cancelled together.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** Probes every host of each local /24 subnet, at most 40 at a time. */
internal suspend fun hostScan(discoverer: NvrDiscoverer): List<DiscoveredLanServer> {
    // distinct drops duplicate hosts when two interfaces share a subnet, so no host is probed
    // twice.
    val hosts = NvrDiscoverer.scanHost?.let { listOf(it) } ?: discoverer.localIpv4Addresses().flatMap { ip ->
                val parts = ip.hostAddress.orEmpty().split('.')
                if (parts.size == 4) (1..254).map { "${parts[0]}.${parts[1]}.${parts[2]}.$it" } else emptyList()
            }.distinct()
    if (hosts.isEmpty()) return emptyList()
    val semaphore = Semaphore(40)
    return coroutineScope {
        // The semaphore caps in-flight probes at 40; null results, meaning no gateway, are dropped
        // only after every probe completes.
        hosts.map { host -> async { semaphore.withPermit { discoverer.probeHealth(host) } } }
            .awaitAll()
            .filterNotNull()
    }
}
