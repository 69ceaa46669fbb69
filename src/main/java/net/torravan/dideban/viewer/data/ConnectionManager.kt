/*
 * Keeps one ServerClient per server id and hands it out through getConnection, building a new one
 * when address or credentials change. Each client gets handleTokenRefreshed as its callback, which
 * writes new tokens into the shared SettingsStore on the IO dispatcher. removeConnection drops a
 * cached client, so the next getConnection builds a fresh one.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.Response
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Caches ServerClient instances per server and writes tokens reported by a client back to the store.
 */
class ConnectionManager(
    private val json: Json,
    private val store: SettingsStore,
    private val scope: CoroutineScope
) {
    /**
     * Compared as a whole: any change in id, address, username or password makes a cached client
     * stale.
     */
    private data class Key(val id: String, val baseUrl: String, val user: String, val pass: String)
    private val connections = ConcurrentHashMap<String, Pair<Key, ServerClient>>()

    /**
     * Returns a cached or a new connection. A cached one is reused only while the server's
     * id, address and credentials are unchanged.
     */
    fun getConnection(server: ServerConfig): ServerClient {
        val key = Key(server.id, server.baseUrl, server.username, server.password)
        connections[server.id]?.let { if (it.first == key) {
            // A stored token is pushed only into a reused client that holds none, so a token the
            // client already has is kept.
            server.token?.let { t -> if (it.second.token == null) it.second.token = t }
            return it.second
        } }

        val client = ServerClient(server, json, this::handleTokenRefreshed)
        connections[server.id] = key to client
        return client
    }

    /**
     * Called by a ServerClient with a new token; stores it on the matching server.
     */
    fun handleTokenRefreshed(id: String, token: String) {
        // Runs in a launched coroutine, so the store shows the new token only after that coroutine
        // finishes, not when this method returns.
        scope.launch(Dispatchers.IO) {
            store.updateStore { currentState ->
                val updatedServers = currentState.servers.map { server ->
                    if (server.id == id) {
                        // Also clears connectionError and authError for that server; servers with
                        // other ids pass through unchanged.
                        server.copy(
                            alias = server.alias,
                            priority = server.priority,
                            token = token,
                            connectionError = null,
                            authError = null
                        )
                    } else server
                }
                currentState.copy(servers = updatedServers)
            }
        }
    }

    fun removeConnection(serverId: String) {
        connections.remove(serverId)
    }

    /**
     * Adds a server: checks the gateway's health, logs in, and saves the config with the session
     * token. The first failure is returned as it is, and nothing is saved.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun login(
        name: String,
        address: String,
        port: Int,
        username: String,
        password: String,
        displayName: String,
        mode: String,
        p2pServiceUrl: String?,
        p2pSerial: String?,
    ): ApiResult<ServerConfig> {
        val candidate = ServerConfig(
            name = name, host = address, port = port, username = username, password = password,
            userDisplay = displayName, connectionType = mode, p2pServiceUrl = p2pServiceUrl, p2pSerial = p2pSerial,
        )
        val client = getConnection(candidate)
        val health = client.checkHealth()
        if (health !is OkResult) return health as ApiResult<Nothing>
        val session = client.login()
        if (session !is OkResult) return session as ApiResult<Nothing>
        val config = candidate.copy(
            token = session.value.token,
            permissions = session.value.user.permissions,
            role = session.value.user.role,
            tokenExpiresAt = session.value.user.id,
        )
        store.saveConfig(config)
        return OkResult(config)
    }

    suspend fun getServerInfo(server: ServerConfig) = getConnection(server).checkHealth()

    suspend fun getCameras(server: ServerConfig) = getConnection(server).let { c ->
        c.callApi("دریافت فهرست دوربین‌ها ناموفق بود.") { c.api.getTree() }
    }

    suspend fun getCameraDetails(server: ServerConfig, cameraId: String) = getConnection(server).let { c ->
        c.callApi("دریافت اطلاعات پخش زنده ناموفق بود.") { c.api.getLiveStream(cameraId) }
    }

    suspend fun getReviewContext(server: ServerConfig, cameraId: String) = getConnection(server).let { c ->
        c.callApi("دریافت جریان‌های دوربین ناموفق بود.") { c.api.getReviewContext(cameraId) }
    }

    suspend fun getCameraStreams(server: ServerConfig, cameraId: String) = getReviewContext(server, cameraId)

    suspend fun sendPtz(server: ServerConfig, cameraId: String, request: PtzRequestDto) = getConnection(server).let { c ->
        c.callApi("فرمان PTZ اجرا نشد.") { c.api.controlPtz(cameraId, request) }
    }

    /** An action without pan, tilt or zoom ("stop", "home") goes to the PTZ endpoint on its own. */
    suspend fun callCameraAction(server: ServerConfig, cameraId: String, action: String) =
        sendPtz(server, cameraId, PtzRequestDto(action))

    /** Analytics appearances (faces with kind "face", plates with className "plate") of one camera. */
    suspend fun searchRecordings(
        server: ServerConfig,
        cameraId: String,
        fromUtc: String,
        toUtc: String,
        kind: String?,
        className: String?,
        limit: Int,
    ) = getConnection(server).let { c ->
        val query = AnalyticsQueryDto(listOf(cameraId), fromUtc, toUtc, kind, className, limit = limit.coerceIn(1, 500))
        c.callApi("دریافت رویدادها ناموفق بود.") { c.api.queryAnalyticsEvents(query) }
    }

    /**
     * The recorded clip of one range as an open response, read with a 10-minute call timeout; the
     * caller checks the status and closes it.
     */
    fun downloadRecording(
        server: ServerConfig,
        cameraId: String,
        date: String,
        start: Double,
        end: Double,
        format: String,
    ): Response {
        val c = getConnection(server)
        val http = c.http.newBuilder().callTimeout(10, TimeUnit.MINUTES).build()
        val url = "${server.baseUrl}api/gateway/v1/cameras/$cameraId/export" +
            "?date=${URLEncoder.encode(date, "UTF-8")}&start=$start&end=$end&format=$format" +
            "&token=${URLEncoder.encode(c.token ?: server.token.orEmpty(), "UTF-8")}"
        return http.newCall(Request.Builder().url(url).build()).execute()
    }

    /** The camera's current JPEG frame. */
    suspend fun getSnapshot(server: ServerConfig, cameraId: String): ApiResult<ByteArray> = getConnection(server).let { c ->
        val url = "${server.baseUrl}api/gateway/v1/cameras/$cameraId/snapshot.jpg" +
            "?token=${URLEncoder.encode(c.token ?: server.token.orEmpty(), "UTF-8")}"
        when (val r = c.callApi("دریافت تصویر دوربین ناموفق بود.") { c.api.downloadFile(url) }) {
            is OkResult -> OkResult(r.value.use { it.bytes() })
            else -> r as ApiResult<Nothing>
        }
    }
}
