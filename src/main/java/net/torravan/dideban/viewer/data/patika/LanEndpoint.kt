package net.torravan.dideban.viewer.data.patika

import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

/**
 * One way to the device's own HTTPS API (its LAN address, its public address or the local end of
 * the P2P tunnel), with OkHttp clients that trust only the paired device's certificate pin.
 */
class LanEndpoint(val baseUrl: String, pin: String, val kind: RouteKind) {
    val client: OkHttpClient = run {
        val trust = PinnedTrustManager(pin)
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), SecureRandom()) }
        OkHttpClient.Builder()
            .sslSocketFactory(tls.socketFactory, trust)
            .hostnameVerifier(AcceptAllHostnameVerifier(0))
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /** Live streams: only a read timeout. */
    val liveClient: OkHttpClient = client.newBuilder().readTimeout(45, TimeUnit.SECONDS).build()

    /** Playback and export downloads may wait longer between reads. */
    val exportClient: OkHttpClient = client.newBuilder().readTimeout(360, TimeUnit.SECONDS).build()

    override fun toString(): String = "$kind $baseUrl"
}
