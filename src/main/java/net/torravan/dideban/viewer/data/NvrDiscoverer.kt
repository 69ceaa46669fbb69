/*
 * Finds gateways on the local network by sending an HTTP health request to port 8787 and parsing
 * the JSON reply. localIpv4Addresses supplies the site-local IPv4 addresses of eligible networks,
 * and callers derive hosts from them. probeHealth checks one host and turns every failure into
 * null. The shared OkHttpClient uses sub-second timeouts and no retries, so an unused address
 * fails fast during a sweep of many hosts.
 */
package net.torravan.dideban.viewer.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * LAN discovery that probes the Gateway health endpoint on the site-local addresses of
 * Wi-Fi or Ethernet networks; VPN networks are excluded.
 */
class NvrDiscoverer(context: Context) {
    /**
     * Only the application context is kept, so this object does not hold on to an activity.
     */
    private val appContext = context.applicationContext
    /**
     * Unknown keys are ignored, so extra fields in the health reply do not make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Timeouts of 220, 450 and 700 ms keep each probe well under two seconds, so 254 hosts at 40
     * at a time take about seven rounds.
     */
    private val http = OkHttpClient
            .Builder()
            .connectTimeout(220, TimeUnit.MILLISECONDS)
            .readTimeout(450, TimeUnit.MILLISECONDS)
            .writeTimeout(700, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .build()

    /**
     * Returns null for a non-2xx status, a missing body, unparsable JSON, ok set to false, or any
     * thrown exception, because runCatching with getOrNull swallows them all; use closes the
     * response on every path.
     */
    internal fun probeHealth(host: String): DiscoveredLanServer? = runCatching {
            http.newCall(
                    Request
                        .Builder()
                        .url("http://$host:$port/api/gateway/v1/health")
                        .header("Accept", "application/json")
                        .build(),
                )
                .execute()
                .use { response ->
                    if (!response.isSuccessful) return@runCatching null
                    val body = response.body ?: return@runCatching null
                    val health = json.decodeFromString(HealthDto.serializer(), body.string())
                    if (!health.ok) return@runCatching null
                    // The serial is kept as a hint only when product equals patika-nvr and the
                    // serial is not blank; otherwise serialHint is null.
                    DiscoveredLanServer(
                        host = host,
                        port = port,
                        version = health.version,
                        serialHint = health.serial
                            .takeIf { health.product == "patika-nvr" && it.isNotBlank() },
                    )
                }
        }.getOrNull()

    /**
     * Keeps networks that have Wi-Fi or Ethernet transport and no VPN transport, skipping any
     * without capabilities or link properties. It then collects their IPv4 link addresses that are
     * site-local (10/8, 172.16/12 or 192.168/16) and not loopback, deduplicated by their text
     * form.
     */
    fun localIpv4Addresses(): List<Inet4Address> {
        val connectivity = appContext.getSystemService(ConnectivityManager::class.java)!!
        return connectivity.allNetworks
            .mapNotNull { network ->
                connectivity.getNetworkCapabilities(network)?.let { capabilities ->
                    network.takeIf {
                        (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            ) &&
                            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    }
                }
            }
            .mapNotNull(connectivity::getLinkProperties)
            .flatMap { properties -> properties.linkAddresses.map { it.address } }
            .filterIsInstance<Inet4Address>()
            .filter { it.isSiteLocalAddress && !it.isLoopbackAddress }
            .distinctBy { it.hostAddress }
    }

    companion object {
        /**
         * Where a scan probes instead of the local subnets; tests and runs here set 127.0.0.1.
         * Null sweeps every host of each local /24.
         */
        @Volatile var scanHost: String? = null

        /** The gateway port that health probes go to. */
        @Volatile var port = 8787
    }
}
