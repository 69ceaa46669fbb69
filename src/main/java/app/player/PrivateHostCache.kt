/*
 * Keeps an insertion-ordered map from a stream key to the route its media came over, capped at 256 entries, in a StateFlow.
 * It also classifies dotted numeric IPv4 hosts as private.
 */
package app.player

import kotlinx.coroutines.flow.MutableStateFlow

object PrivateHostCache {

    private val hostCache = MutableStateFlow<Map<String, ConnectionRoute>>(emptyMap())
    val hostCacheView = hostCache

    fun isPrivateHost(host: String): Boolean {
        // Non-numeric labels are dropped, so a host must yield exactly four numbers. The first two
        // octets are then checked against 10, 172.16-31, 192.168 and 100.64-127.
        val parts = host.split('.').mapNotNull { it.toIntOrNull() }
        if (parts.size != 4) return false
        if (parts[0] == 10) return true
        if (parts[0] == 172 && parts[1] in 16..31) return true
        if (parts[0] == 192 && parts[1] == 168) return true
        if (parts[0] == 100 && parts[1] in 64..127) return true
        return false
    }

    fun recordRoute(host: String, result: ConnectionRoute) {
        // A concurrent writer makes compareAndSet fail, and the update is recomputed from the
        // newer map.
        while (true) {
            val current = hostCache.value
            val next = if (current[host] == result) {
                current
            } else {
                val mutable = LinkedHashMap(current)
                // Reinserting moves the host to the end, so the oldest entries are evicted first.
                mutable.remove(host)
                mutable[host] = result
                while (mutable.size > 256) {
                    val keys = mutable.keys
                    val first = keys.first()
                    mutable.remove(first)
                }
                mutable
            }
            if (hostCache.compareAndSet(current, next)) return
        }
    }
}

/** The route a media stream came over: the cloud relay, the P2P tunnel, the LAN or the device's public address. */
enum class ConnectionRoute { Cloud, P2p, Local, Direct }
