package net.torravan.dideban.viewer.data.patika

import java.io.BufferedInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.SecureRandom
import java.time.Instant
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import net.torravan.dideban.viewer.data.ServerConfig
import okhttp3.Response
import app.player.ConnectionRoute
import app.player.PrivateHostCache

/**
 * Localhost proxy, keyed with a random path segment, that serves media
 * fetched through [PatikaRepository.requestMedia] to a player that can only
 * fetch plain URLs.
 *
 * Requests arrive as `/$key/live/{serverId}/{channelId}/{sub|main|live}` and
 * `/$key/play/{serverId}/{channelId}/{startMillis}/{endMillis}`; anything
 * without the right key is rejected with 404. Connections are one-shot
 * (close-delimited body, `Connection: close`).
 *
 * Live sessions served over the cloud route are moved to a LAN route by a
 * background thread once one is available.
 */
class MediaProxyServer(
    private val remote: PatikaRepository,
    private val serverById: (String) -> ServerConfig?,
) {
    /** Random path segment that every request has to carry. */
    private val key: String = run {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        bytes.joinToString("") { "%02x".format(it) }
    }
    @Volatile private var socket: ServerSocket? = null
    private val pool = Executors.newCachedThreadPool(PatikaThreadFactory(1))

    /** Every accepted client socket, open for the connection's lifetime, so
     * [closeAll] can close them from outside. */
    private val active: MutableSet<Socket> = Collections.newSetFromMap(ConcurrentHashMap())

    /** Upstream responses mid-read, closed by [closeAll] as well. */
    private val upstream: MutableSet<Response> = Collections.newSetFromMap(ConcurrentHashMap())

    /** Live sessions on the cloud route, re-evaluated as routes settle. */
    private val cloudLives: MutableSet<StreamSession> = ConcurrentHashMap.newKeySet()

    init {
        // Periodically tries to move cloud live sessions to a LAN route.
        Thread(
            {
                while (true) {
                    Thread.sleep(UPGRADE_CHECK_MS)
                    runCatching { rebalanceCloudLives() }
                }
            },
            "patika-media-upgrade",
        ).apply {
            isDaemon = true
            start()
        }
    }

    @Synchronized
    fun getBaseUrl(): String {
        val live = socket?.takeIf { it.isClosed.not() } ?: ServerSocket(0, 32, InetAddress.getByName(""))
            .also {
                socket = it
                Thread(
                    {
                        while (it.isClosed.not()) {
                            runCatching { it.accept() }
                                .onSuccess { client -> pool.execute { handleConnection(client) } }
                        }
                    },
                    "patika-media-accept",
                ).apply {
                    isDaemon = true
                    start()
                }
            }
        return "http://$HOST:${live.localPort}/$key"
    }

    /** Absolute playable URL for one live channel, routed through this proxy. */
    fun buildLiveUrl(resourceId: Int, serverId: String, stream: String): String =
        "${getBaseUrl()}/live/$serverId/$resourceId/$stream"

    private fun handleConnection(client: Socket) {
        active.add(client)
        try {
            client.use { serveRequest(it) }
        } finally {
            active.remove(client)
        }
    }

    private fun serveRequest(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val header = StringBuilder()
        val request =
            run {
                // Read the header block byte by byte, bounded, up to the blank line.
                while (header.length < 8_192) {
                    val read = input.read()
                    if (read < 0) break
                    header.append(read.toChar())
                    if (header.endsWith("\r\n\r\n") || header.endsWith("\n\n")) {
                        return@run header.lineSequence().firstOrNull()?.trim()
                    }
                }
                null
            } ?: return
        val output = client.getOutputStream()
        val parts = request.split(" ")
        if (parts.size < 2 || parts[0] !in setOf("GET", "HEAD")) {
            writeStatus(output, 405, "Method Not Allowed")
            return
        }
        val segments = parts[1].substringBefore('?').trim('/').split("/")
        if (segments.size < 5 || segments[0] != key) {
            writeStatus(output, 404, "Not Found")
            return
        }
        val server = serverById(segments[2])
        val resourceId = segments[3].toIntOrNull()
        if (server == null || resourceId == null) {
            writeStatus(output, 404, "Not Found")
            return
        }
        val mode = segments[1]
        val mediaRequest =
            when (mode) {
                "live" -> {
                    PatikaMediaRequest(
                        channel = resourceId,
                        kind = "live",
                        quality = if (segments[4] in setOf(STREAM_LIVE, STREAM_MAIN)) segments[4] else STREAM_SUB,
                    )
                }
                "play" -> {
                    val startMillis = segments[4].toLongOrNull()
                    val endMillis = segments.getOrNull(5)?.toLongOrNull()
                    if (startMillis == null || endMillis == null || endMillis <= startMillis) {
                        writeStatus(output, 404, "Not Found")
                        return
                    }
                    PatikaMediaRequest(
                        channel = resourceId,
                        kind = "playback",
                        from = Instant.ofEpochMilli(startMillis).toString(),
                        to = Instant.ofEpochMilli(endMillis).toString(),
                    )
                }
                else -> {
                    writeStatus(output, 404, "Not Found")
                    return
                }
            }
        if (parts[0] == "HEAD") {
            // Probe only: answer without opening an upstream session.
            output.write(
                (
                    "HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\n" +
                        "Cache-Control: no-store\r\nConnection: close\r\n\r\n"
                    ).toByteArray(Charsets.UTF_8),
            )
            output.flush()
            return
        }
        val response = remote.requestMedia(server, mediaRequest)
        if (response is FailResult) {
            val status =
                when (response.error) {
                    PatikaError.Offline, PatikaError.Network -> 503
                    else -> 502
                }
            writeStatus(output, status, "Unavailable")
            return
        }
        val upstreamResponse = (response as OkResult<*>).value as Response
        upstream.add(upstreamResponse)
        upstreamResponse.use { resp ->
            val url = resp.request.url
            val alwaysResponse =
                when {
                    url.encodedPath.startsWith("/api/app/local/").not() -> ConnectionRoute.Cloud
                    url.host == "" -> ConnectionRoute.P2p
                    PrivateHostCache.isPrivateHost(url.host) -> ConnectionRoute.Local
                    else -> ConnectionRoute.Direct
                }
            PrivateHostCache.recordRoute(segments.drop(1).joinToString("/"), alwaysResponse)
            val stream =
                if (alwaysResponse == ConnectionRoute.Cloud && mediaRequest.kind == "live") {
                    StreamSession(
                        client = client,
                        serverId = server.id,
                        response = resp,
                        since = System.currentTimeMillis(),
                    ).also { cloudLives.add(it) }
                } else {
                    null
                }
            output.write(
                (
                    "HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\n" +
                        "Cache-Control: no-store\r\nConnection: close\r\n\r\n"
                    ).toByteArray(Charsets.UTF_8),
                )
            output.flush()
            val buffer = ByteArray(64 * 1024)
            val body = resp.body!!.source().inputStream()
            runCatching {
                while (true) {
                    val read = body.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    output.flush()
                }
            }
            // Either the source ended or the player closed the socket — both
            // mean this session is over.
            upstream.remove(resp)
            stream?.let(cloudLives::remove)
        }
    }

    /** Moves cloud live sessions older than [UPGRADE_MIN_AGE_MS] to a LAN
     * route once one is available. */
    fun rebalanceCloudLives() {
        val now = System.currentTimeMillis()
        cloudLives.removeAll { it.client.isClosed }
        val stale = cloudLives.filter { now - it.since > UPGRADE_MIN_AGE_MS }
        // The cached LAN route is forgotten and looked up again before the
        // streams move.
        stale.groupBy(StreamSession::serverId).forEach { (serverId, sessions) ->
            remote.lan.forget(serverId)
            val target = remote.lan.routeFor(serverId) ?: return@forEach
            remote.lan.log("moving ${sessions.size} live stream(s) of $serverId from the cloud to $target")
            // Both the upstream response and the local socket are closed so
            // the session ends and the player has to reconnect.
            sessions.forEach {
                cloudLives.remove(it)
                runCatching { it.response.close() }
                runCatching { it.client.close() }
            }
        }
    }

    fun closeAll() {
        active.toList().forEach { runCatching { it.close() } }
        upstream.toList().forEach { runCatching { it.close() } }
    }

    private fun writeStatus(output: OutputStream, status: Int, reason: String) {
        runCatching {
            output.write(
                "HTTP/1.1 $status $reason\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray(
                    Charsets.UTF_8,
                ),
            )
            output.flush()
        }
    }

    private companion object {
        const val UPGRADE_CHECK_MS = 5_000L
        const val UPGRADE_MIN_AGE_MS = 4_000L
        private const val HOST = "127.0.0.1"
        private const val STREAM_LIVE = "live"
        private const val STREAM_SUB = "sub"
        private const val STREAM_MAIN = "main"
    }
}
