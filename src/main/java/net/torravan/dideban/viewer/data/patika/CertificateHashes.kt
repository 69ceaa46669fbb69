/*
 * The LAN route helper: finds, per server id, a way to the device's own HTTPS API and keeps it as
 * a Found(route, at) entry. It probes the device's LAN addresses (only while the phone is on a
 * local-type network), then its public address, with the certificate pinned to the paired pin;
 * the first 2xx/3xx answer wins. Failing both, it asks the server resolver for a P2P tunnel and
 * routes through the tunnel's local end. Callers forget a route that failed; reset drops all.
 */
package net.torravan.dideban.viewer.data.patika

import android.util.Log
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

typealias SecretsLanCheck = CertificateHashes

class CertificateHashes(
    private val secrets: SecretStore,
    private val onLocalNetwork: () -> Boolean,
    private val clock: () -> Long,
) {
    private val found = ConcurrentHashMap<String, Found>()
    /** When the last lookup that found nothing ran, so a server without a route is not probed on every call. */
    private val missed = ConcurrentHashMap<String, Long>()
    private val tunnels = ConcurrentHashMap<String, P2pTunnel>()
    @Volatile private var serverResolver: (String) -> P2pTunnel? = { null }

    fun setServerResolver(resolver: (String) -> P2pTunnel?) {
        serverResolver = resolver
    }

    fun endpointFor(id: String): LanEndpoint? {
        val now = clock()
        found[id]?.let { if (now - it.at < ROUTE_TTL_MS && (it.route.kind != RouteKind.P2p || tunnels[id]?.isAlive == true)) return it.route }
        missed[id]?.let { if (now - it < RETRY_MS) return null }
        val route = lookup(id)
        if (route == null) {
            found.remove(id)
            missed[id] = now
        } else {
            found[id] = Found(route, now)
            missed.remove(id)
        }
        return route
    }

    /** A description of the route to the device, looked up if none is known; null when there is none. */
    fun routeFor(id: String): String? = endpointFor(id)?.toString()

    fun forget(id: String) {
        found.remove(id)
    }

    fun reset() {
        found.clear()
        missed.clear()
    }

    fun invalidate() = reset()

    fun note(msg: String) {
        Log.i("PatikaLan", msg)
    }

    fun log(msg: String) = note(msg)

    private fun lookup(id: String): LanEndpoint? {
        val secret = secrets.load(id) ?: return null
        val pin = secret.lanPin ?: return null
        if (onLocalNetwork() && secret.lanPort > 0 && secret.lanIps.isNotEmpty()) {
            probe(secret.lanIps.map { "https://$it:${secret.lanPort}" }, pin, RouteKind.Lan)?.let { return it }
        }
        val host = secret.publicHost
        if (host != null && secret.publicPort > 0) {
            probe(listOf("https://$host:${secret.publicPort}"), pin, RouteKind.Direct)?.let { return it }
        }
        val tunnel = tunnels[id]?.takeIf { it.isAlive } ?: serverResolver(id)?.also { tunnels.put(id, it)?.close() } ?: return null
        return LanEndpoint("https://127.0.0.1:${tunnel.localPort}", pin, RouteKind.P2p)
    }

    /** Probes every base at once; the first that answers 2xx/3xx over the pinned certificate wins. */
    private fun probe(bases: List<String>, pin: String, kind: RouteKind): LanEndpoint? {
        val endpoints = bases.associateWith { LanEndpoint(it, pin, kind) }
        val failures = ConcurrentLinkedQueue<String>()
        val winner = AtomicReference<String>()
        val pending = CountDownLatch(bases.size)
        endpoints.forEach { (base, endpoint) ->
            endpoint.client.newCall(Request.Builder().url("$base$PROBE_PATH").build())
                .enqueue(ProbeCallback(failures, base, pending, winner, base))
        }
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(PROBE_WAIT_MS)
        while (winner.get() == null && pending.count > 0 && System.nanoTime() < deadline) {
            pending.await(50, TimeUnit.MILLISECONDS)
        }
        val base = winner.get()
        if (base == null) note("$kind probe found no device: $failures")
        return base?.let(endpoints::get)
    }

    private companion object {
        const val PROBE_PATH = "/api/gateway/v1/health"
        const val PROBE_WAIT_MS = 2_500L
        const val ROUTE_TTL_MS = 300_000L
        const val RETRY_MS = 30_000L
    }
}
