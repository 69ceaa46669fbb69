/*
 * Expands each local IPv4 address into the host addresses of its subnet and probes them all
 * concurrently for a gateway, keeping only those that answer. The probes run in one
 * coroutineScope, so they all finish or are all cancelled together.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

/** Probes every host of each local /24 subnet, at most 40 at a time. */
internal suspend fun hostScan(discoverer: NvrDiscoverer): List<DiscoveredLanServer> {
    // distinct drops duplicate hosts when two interfaces share a subnet, so no host is probed
    // twice.
    val hosts = NvrDiscoverer.scanHost?.let { listOf(it) } ?: discoverer.localIpv4Addresses().flatMap { ip ->
                val parts = ip.hostAddress.orEmpty().split('.')
                if (parts.size == 4) (1..254).map { "${parts[0]}.${parts[1]}.${parts[2]}.$it" } else emptyList()
            }.distinct()
    if (hosts.isEmpty()) return emptyList()
    // At most 40 probes run at once; hosts without a gateway are dropped, duplicates removed and
    // the rest sorted by host (FetchAllCoroutine).
    return coroutineScope { FetchAllCoroutine(hosts, Semaphore(40), discoverer) }
}
