/*
 * Carries this app's calls to a remote service and, when it can, straight to a paired device on
 * its LAN. The public entry points load the stored secret for a server id and pick a transport:
 * the device's LAN endpoint first, with the service as fallback once the LAN side has been
 * forgotten. Device sessions are created and renewed in one place under a lock for each server,
 * and calls that fail with an offline result are retried. Every answer is turned into an ApiResult
 * whose Success holds an HttpResponse, a decoded DTO, a session string or, for media, an open
 * OkHttp Response. A UDP tunnel can also be set up through the service's punch exchange.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import net.torravan.dideban.viewer.data.ServerConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.DatagramSocket
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Talks to the Patika service and, where the device can be reached on its LAN, to the device itself.
 */
class PatikaClient(
    private val secrets: SecretStore,
    val json: Json,
    val lan: CertificateHashes,
) {

    /** Deadlines for the small JSON exchanges with the service. */
    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    /** Media streams: no overall call deadline, only a read timeout. */
    private val media = http.newBuilder()
        .readTimeout(45, TimeUnit.SECONDS)
        .callTimeout(0, TimeUnit.SECONDS)
        .build()

    /** Playback downloads may wait longer between reads than a live stream. */
    private val playbackMedia = media.newBuilder()
        .readTimeout(360, TimeUnit.SECONDS)
        .build()

    /**
     * One lock object for each server id, made on first use by ensureSession and kept for the
     * client's lifetime. Concurrent renewals for the same server therefore run one after another.
     */
    private val sessionLocks = ConcurrentHashMap<String, Any>()
    /**
     * Time in milliseconds of the last LAN lookup started for each server id, read against
     * LAN_LOOKUP_COOLDOWN_MS.
     */
    private val lanLookups = ConcurrentHashMap<String, Long>()

    /**
     * Repeats [action] while the device is reported offline, waiting a little longer before each
     * new attempt.
     */
    private fun retryWhileOffline(action: () -> ApiResult): ApiResult {
        // The first attempt runs at once, so a call that does not fail as offline costs no delay.
        var result = action()
        // There are at most four attempts, with pauses of 1.2 s, 2.5 s and 4.5 s between them, so
        // an action that stays offline waits about 8.2 s in total before its last result is
        // returned.
        for (delayMs in longArrayOf(1_200, 2_500, 4_500)) {
            // Success and every failure kind other than Offline end the loop at once. Offline
            // comes from a device-offline error code or a 502, 503 or 504 status.
            if (result !is FailResult || result.kind != ErrorKind.Offline) return result
            try {
                Thread.sleep(delayMs)
            } catch (_: InterruptedException) {
                // The interrupt flag is restored so the calling thread still sees the
                // interruption. The last result is returned without another attempt.
                Thread.currentThread().interrupt()
                return result
            }
            result = action()
        }
        return result
    }

    /**
     * One call to the service. [sessionId] is the device session sent alongside the app token.
     * Any HTTP answer, including the device's own errors, comes back in a [HttpResponse] for the
     * caller to judge; transport failure is an [FailResult].
     */
    private fun send(
        baseUrl: String,
        path: String,
        token: String?,
        sessionId: String?,
        method: String,
        body: String? = null,
    ): ApiResult {
        // An empty app token marks a device that is only reachable on its own LAN.
        if (token != null && token.isEmpty()) {
            // This check runs before any request is built, so no network traffic happens. A null
            // token is a different case: it only leaves out the Authorization header.
            return FailResult(
                ErrorKind.Network,
                "این دستگاه فقط روی شبکه\u0654 محلی خودش در دسترس است.",
            )
        }
        val builder = Request.Builder()
            .url(baseUrl + path)
            .header("Accept", "application/json")
        // The pairing calls pass a null token, so they go out with no Authorization header.
        token?.let { builder.header("Authorization", "Bearer $it") }
        // The session travels in its own header, next to the app token in Authorization.
        sessionId?.let { builder.header(HEADER_SESSION, it) }
        // Any method other than POST or DELETE becomes a GET. A POST with no body sends an empty
        // JSON object.
        when (method) {
            "POST" -> builder.post((body ?: "{}").toRequestBody(jsonType))
            "DELETE" -> builder.delete()
            else -> builder.get()
        }
        return try {
            // The whole body is read into memory inside use, which closes the response and frees
            // the connection before the result leaves. Every status, 4xx and 5xx included, comes
            // back as Success.
            http.newCall(builder.build()).execute().use { response ->
                OkResult(
                    HttpResponse(
                        response.code,
                        response.header("Content-Type"),
                        response.body?.bytes() ?: ByteArray(0),
                    ),
                )
            }
        } catch (e: IOException) {
            // Only transport errors reach this point; they are reported as Network with a message
            // chosen from the exception type.
            FailResult(ErrorKind.Network, networkErrorMessage(e))
        }
    }

    /** One call straight to the device's own address. */
    private fun sendLan(
        endpoint: LanEndpoint,
        path: String,
        token: String?,
        method: String,
        body: String? = null,
    ): ApiResult {
        val builder = Request.Builder()
            .url(endpoint.baseUrl + path)
            .header("Accept", "application/json")
        token?.let { builder.header("Authorization", "Bearer $it") }
        // Only GET, POST and DELETE are built here; any other method falls to GET.
        when (method) {
            "POST" -> builder.post((body ?: "{}").toRequestBody(jsonType))
            "DELETE" -> builder.delete()
            else -> builder.get()
        }
        return try {
            // The endpoint supplies its own OkHttpClient, not this class's http client.
            endpoint.client.newCall(builder.build()).execute().use { response ->
                OkResult(
                    HttpResponse(
                        response.code,
                        response.header("Content-Type"),
                        response.body?.bytes() ?: ByteArray(0),
                    ),
                )
            }
        } catch (e: IOException) {
            FailResult(ErrorKind.Network, networkErrorMessage(e))
        }
    }

    /** Asks the service to forget this phone's pairing with the device. */
    fun unpair(server: ServerConfig) {
        // With no stored secret there is nothing to unpair, and nothing is sent. The service's
        // answer is ignored.
        val secret = secrets.load(server.id) ?: return
        send(
            server.baseUrl(),
            "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8"),
            token = secret.appToken,
            sessionId = null,
            method = "DELETE",
        )
    }

    /** Asks the service to stop push notifications for this device. */
    fun removePush(server: ServerConfig): ApiResult {
        val secret = secrets.load(server.id) ?: return notPairedError()
        // A non-2xx answer is still returned as Success holding the HttpResponse, so the caller
        // has to check the status.
        return send(
            server.baseUrl(),
            "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8") + "/push",
            token = secret.appToken,
            sessionId = null,
            method = "DELETE",
        )
    }

    /** Hands one batch of log records to the service. */
    fun postLogs(server: ServerConfig, body: String): ApiResult {
        val secret = secrets.load(server.id) ?: return notPairedError()
        val result = send(
            server.baseUrl(),
            "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8") + "/logs",
            token = secret.appToken,
            sessionId = null,
            method = "POST",
            body = body,
        )
        return when (result) {
            is OkResult -> {
                val response = result.value as HttpResponse
                // Unlike removePush, a non-2xx answer becomes a failure here. A bare 401 maps to
                // NotPaired because unauthorizedIsFatal is false.
                if (response.isSuccessful) result else toFailure(response, unauthorizedIsFatal = false)
            }

            is FailResult -> result
        }
    }

    /**
     * Sends a device API request, creating the device session if needed and refreshing it once.
     *
     * GETs are retried while the device is reported offline; other methods are sent once.
     */
    fun request(server: ServerConfig, method: String = "GET", path: String, body: String? = null): ApiResult =
        if (method == "GET") {
            // Only GETs pass through the offline retry. Each retry is a full requestWithRetry, LAN
            // lookup and session check included.
            retryWhileOffline { requestWithRetry(server, method, path, body) }
        } else {
            // POST and DELETE are sent a single time, so the offline retry never replays them.
            requestWithRetry(server, method, path, body)
        }

    private fun requestWithRetry(server: ServerConfig, method: String, path: String, body: String?): ApiResult {
        val secret = secrets.load(server.id) ?: return notPairedError()
        // A stored session is used as it is; without one, ensureSession logs in first, and any
        // failure there ends the call.
        var sessionId = secret.session
            ?: when (val ensured = ensureSession(server, session = null)) {
                is OkResult -> ensured.value as String
                is FailResult -> return ensured
            }
        // Two passes at most: the first may renew a rejected session, and the second returns
        // whatever it gets.
        repeat(2) { attempt ->
            refreshLanInfo(server, secret)
            // refreshLanInfo may have just saved new LAN details and reset lan, so the endpoint is
            // read after it runs.
            val lanEndpoint = lan.endpointFor(server.id)
            // On the LAN the device session itself is the bearer token, and the path goes to the
            // device's /api directly.
            val lanResult = lanEndpoint?.let { endpoint ->
                sendLan(endpoint, "/api/$path", token = sessionId, method = method, body = body)
            }
            // Only a transport failure on the LAN falls back to the service. A LAN HTTP error
            // answer is kept and judged below like any other answer.
            val response = when (lanResult) {
                is OkResult -> lanResult
                else -> {
                    // The endpoint is forgotten only when one was tried and failed, so later calls
                    // skip it until lan provides it again.
                    if (lanEndpoint != null) lan.forget(server.id)
                    // Through the service the app token is the bearer and the session goes in the
                    // session header. The device path is nested under the device's serial.
                    send(
                        server.baseUrl(),
                        "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8") + "/api/$path",
                        token = secret.appToken,
                        sessionId = sessionId,
                        method = method,
                        body = body,
                    )
                }
            }
            // A transport failure from the service leg is returned unchanged, without renewal.
            val r = when (response) {
                is FailResult -> return response
                is OkResult -> response.value as HttpResponse
            }
            when {
                // Any 2xx answer is returned as the raw Success for the caller to decode.
                r.isSuccessful -> return response
                // The device rejected the session: renew it once and replay the call.
                r.code == 401 && parseError(r)?.message != null && attempt == 0 -> {
                    // The stale session is passed in, so if another thread has already saved a
                    // different one, that session is reused with no new login.
                    when (val renewed = ensureSession(server, session = sessionId)) {
                        is OkResult -> sessionId = renewed.value as String
                        is FailResult -> return renewed
                    }
                }

                else -> return toFailure(r, unauthorizedIsFatal = false)
            }
        }
        return FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
    }

    /** Looks up the device's LAN details at most once per cooldown while they are incomplete. */
    private fun refreshLanInfo(server: ServerConfig, secret: PatikaSecret) {
        // Lookups stop for good once both a PIN and at least one LAN address are stored.
        if (secret.lanPin != null && secret.lanIps.isNotEmpty()) return
        val now = System.currentTimeMillis()
        val last = lanLookups[server.id]
        // Example: with the 600 000 ms cooldown, a server last looked up 5 minutes ago is skipped,
        // and one looked up 11 minutes ago is fetched again.
        if (last != null && now - last < LAN_LOOKUP_COOLDOWN_MS) return
        // The time is recorded before the fetch, so a failed fetch also waits out the full
        // cooldown.
        lanLookups[server.id] = now
        // Any failure from fetchDevice ends the refresh silently, and the stored details stay as
        // they were.
        val device = ((fetchDevice(server.baseUrl(), server.p2pSerial.orEmpty(), secret.appToken) as? OkResult)
            ?.value as PatikaDeviceViewDto?)
            ?: return
        val serverId = server.id
        // The secret is loaded again rather than reusing the one passed in, so fields saved
        // meanwhile (for example a renewed session) are not overwritten by the copy below.
        val current = secrets.load(serverId) ?: return
        val pin = device.lan?.pin
        // A missing LAN block or port is stored as port 0, not null.
        val port = device.lan?.httpsPort ?: 0
        val host = device.lan?.publicHost
        val publicPort = device.lan?.publicPort ?: 0
        // When nothing has changed, nothing is saved and the LAN state is left alone.
        if (
            current.lanPin == pin &&
            current.lanPort == port &&
            current.lanIps == device.localIps &&
            current.publicHost == host &&
            current.publicPort == publicPort
        ) return
        // Only the LAN fields are replaced; the credentials, app token and session in the reloaded
        // secret carry over.
        secrets.save(
            serverId,
            current.copy(
                lanPin = pin,
                lanPort = port,
                lanIps = device.localIps,
                publicHost = host,
                publicPort = publicPort,
            ),
        )
        // The LAN side is reset after the new details are saved.
        lan.reset()
        // The log line below records only whether a PIN exists, never the PIN itself.
        val endpoint = if (host == null) null else "$host:$publicPort"
        lan.note(
            "LAN details for $serverId: port=$port pin=${pin != null} " +
                "addresses=${device.localIps} public=$endpoint"
        )
    }

    /**
     * Returns the device session, logging in again unless another caller already replaced
     * [session].
     */
    private fun ensureSession(server: ServerConfig, session: String?): ApiResult {
        // getOrPut on a ConcurrentHashMap may run the factory more than once when two threads
        // race, but only one lock object ends up stored for the id.
        val lock = sessionLocks.getOrPut(server.id) { Any() }
        // The secret is read inside the lock so each waiting thread sees what the previous holder
        // saved.
        synchronized(lock) {
            val secret = secrets.load(server.id) ?: return notPairedError()
            val current = secret.session
            // Example: two threads both hit a 401 with session A. The first logs in and saves B;
            // the second then finds B, which is not A, and returns B with no second login. With a
            // null session, any stored session is returned.
            if (current != null && current != session) return OkResult(current)
            // Without a username the saved credentials cannot log in, so this ends as
            // WrongPassword and the user is asked to sign in again.
            if (secret.username.isBlank()) {
                // No saved username to log in with: the user has to sign in again.
                return FailResult(
                    ErrorKind.WrongPassword,
                    "برای این دستگاه دوباره وارد شوید.",
                )
            }
            // loginWithSecret tries the LAN endpoint before the service.
            return when (val reauthed = loginWithSecret(server, secret)) {
                is OkResult -> {
                    val fresh = (reauthed.value as PatikaLoginResponse).token
                    // Only the session field changes in the saved copy; the other fields come from
                    // the secret read under the lock.
                    secrets.save(server.id, secret.copy(session = fresh))
                    OkResult(fresh)
                }

                is FailResult -> reauthed
            }
        }
    }

    /** Logs in with the saved credentials, on the LAN when possible, else through the service. */
    fun loginWithSecret(server: ServerConfig, secret: PatikaSecret): ApiResult {
        // When there is no LAN endpoint, this block is skipped and the login goes through the
        // service.
        lan.endpointFor(server.id)?.let { endpoint ->
            val body = json.encodeToString(
                PatikaLoginRequest.serializer(),
                PatikaLoginRequest(secret.username, secret.password),
            )
            // Any HTTP answer from the LAN, a rejected password included, is final. Only a
            // transport failure forgets the endpoint and falls back to the service.
            when (val result = sendLan(endpoint, "/api/auth/login", token = null, method = "POST", body = body)) {
                is OkResult -> return loginResult(result.value as HttpResponse)
                is FailResult -> lan.forget(server.id)
            }
        }
        // The service call needs the app token and the device serial, and an empty app token makes
        // send fail at once.
        return login(
            server.baseUrl(),
            server.p2pSerial.orEmpty(),
            secret.appToken,
            secret.username,
            secret.password,
        )
    }

    /** Logs in to the device through the service. */
    fun login(base: String, serial: String, appToken: String, username: String, password: String): ApiResult {
        // The credentials are encoded with the serializer, not by building the string by hand.
        val body = json.encodeToString(PatikaLoginRequest.serializer(), PatikaLoginRequest(username, password))
        return when (
            val result = send(
                base,
                "/api/app/v1/devices/" + URLEncoder.encode(serial, "UTF-8") + "/api/auth/login",
                token = appToken,
                sessionId = null,
                method = "POST",
                body = body,
            )
        ) {
            is FailResult -> result
            is OkResult -> loginResult(result.value as HttpResponse)
        }
    }

    /** Turns the device's answer to a login into a [PatikaLoginResponse] or a failure. */
    fun loginResult(response: HttpResponse): ApiResult {
        // A 2xx answer whose body does not decode as a login response is reported as a Server
        // failure.
        if (response.isSuccessful) {
            val login = runCatching {
                json.decodeFromString(PatikaLoginResponse.serializer(), response.bodyText)
            }.getOrNull()
            return if (login != null) {
                OkResult(login)
            } else {
                FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
            }
        }
        // A 401 counts as a wrong password only when the error body carries a message. A bare 401
        // goes to toFailure, where it becomes NotPaired.
        if (response.code == 401 && parseError(response)?.message != null) {
            return FailResult(
                ErrorKind.WrongPassword,
                "نام کاربری یا رمز عبور دستگاه درست نیست.",
            )
        }
        // A lockout is recognised only from a 429 whose error body has a message.
        if (response.code == 429 && parseError(response)?.message != null) {
            val error = parseError(response)
            // The device's own text is shown when it is not blank; otherwise a default lockout
            // message is used.
            val reported = (error?.message ?: error?.error)?.takeIf { it.isNotBlank() }
            return FailResult(
                ErrorKind.Locked,
                reported ?: "ورود موقتا\u064b قفل شده است؛ چند دقیقه دیگر تلاش کنید.",
            )
        }
        // All other statuses go through the shared mapping, where the error body's code decides
        // first.
        return toFailure(response, unauthorizedIsFatal = false)
    }

    /** Opens a media stream and returns the open HTTP response. */
    fun requestMedia(server: ServerConfig, request: PatikaMediaRequest): ApiResult =
        retryWhileOffline { openMedia(server, request) }

    /**
     * Tries the device's LAN address first, then opens whatever URL the service hands out as a
     * ticket. A stale session is renewed once.
     */
    private fun openMedia(server: ServerConfig, request: PatikaMediaRequest): ApiResult {
        // On success the open Response is returned with its body still unread, and the caller owns
        // it and must close it.
        val secret = this.secrets.load(server.id) ?: return notPairedError()
        // The session is obtained the same way as in requestWithRetry, so media never starts
        // without one.
        var session = secret.session
            ?: when (val ensured = ensureSession(server, null)) {
                is OkResult -> ensured.value as String
                is FailResult -> return ensured
            }
        // The LAN details are refreshed once before both attempts, not once per attempt.
        refreshLanInfo(server, secret)
        // Attempt 0 may renew the session once, either after a LAN 401 or after a 401 from the
        // ticket URL. Attempt 1 either succeeds or fails.
        repeat(2) { attempt ->
            lan.endpointFor(server.id)?.let { endpoint ->
                val direct = try {
                    // Playback and export requests use the endpoint's export client; live requests
                    // use its live client.
                    val client = if (request.kind == "playback") endpoint.exportClient else endpoint.liveClient
                    val opened = client.newCall(
                        Request.Builder()
                            .url(buildLanMediaUrl(endpoint, request))
                            .header("Authorization", "Bearer $session")
                            .build(),
                    ).execute()
                    // A 2xx answer with a body is handed back still open. Anything else is closed
                    // and only its status is kept.
                    if (opened.isSuccessful && opened.body != null) return OkResult(opened)
                    val code = opened.code
                    // Closing the unused response frees its connection before the fallback below.
                    opened.close()
                    code
                } catch (_: IOException) {
                    // A transport error forgets the endpoint and falls through to the service
                    // ticket in the same attempt.
                    lan.forget(server.id)
                    null
                }
                if (direct != null) {
                    // A 401 on the first attempt means the session is stale: renew it and retry.
                    if (direct == 401 && attempt == 0) {
                        // After a renewal the next attempt starts again from the LAN with the new
                        // session.
                        when (val ensured = ensureSession(server, session)) {
                            is OkResult -> session = ensured.value as String
                            is FailResult -> return ensured
                        }
                        // return@repeat ends only this attempt, so the service ticket is not tried
                        // with the stale session.
                        return@repeat
                    }
                    // Any other non-404 status from the device fails right away. Example: a 403
                    // becomes Forbidden with its default message.
                    if (direct != 404) return FailResult(statusToErrorKind(direct), statusMessage(direct, null))
                    // A 404 on the LAN is the only status that falls back to the service; the
                    // endpoint is forgotten for later calls as well.
                    lan.forget(server.id)
                }
            }
            // The service is asked for a ticket for the same request. The app token goes in
            // Authorization and the session in the session header.
            val ticket = when (val minted = send(
                server.baseUrl(),
                "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8") + "/media",
                token = secret.appToken,
                sessionId = session,
                method = "POST",
                body = json.encodeToString(PatikaMediaRequest.serializer(), request),
            )) {
                is FailResult -> return minted
                is OkResult -> {
                    val response = minted.value as HttpResponse
                    // A rejected ticket request ends the call. A ticket body that does not decode
                    // ends it as a Server failure.
                    if (!response.isSuccessful) return toFailure(response, unauthorizedIsFatal = false)
                    runCatching {
                        json.decodeFromString(PatikaMediaTicket.serializer(), response.bodyText)
                    }.getOrNull() ?: return FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
                }
            }
            // The ticket's URL is joined to the service address with no trailing slash. No
            // Authorization header is added to this request.
            val url = server.baseUrl() + ticket?.url.orEmpty()
            // Playback uses the client with the 360-second read timeout; live uses the 45-second
            // one. Neither has an overall call deadline.
            val opened = try {
                (if (request.kind == "playback") playbackMedia else media).newCall(
                    Request.Builder().url(url).build(),
                ).execute()
            } catch (e: IOException) {
                return FailResult(ErrorKind.Network, networkErrorMessage(e))
            }
            // As on the LAN, the open response goes to the caller unread.
            if (opened.isSuccessful && opened.body != null) return OkResult(opened)
            val code = opened.code
            opened.close()
            // Only a 401 on the first attempt leads to a renewal and a second attempt. Example: a
            // 503 here becomes Offline, so requestMedia retries the whole open.
            if (code != 401 || attempt != 0) return FailResult(statusToErrorKind(code), statusMessage(code, null))
            when (val ensured = ensureSession(server, session)) {
                is OkResult -> session = ensured.value as String
                is FailResult -> return ensured
            }
        }
        // A final failure after both passes, using a message of its own.
        return FailResult(ErrorKind.Server, "پخش تصویر از دستگاه شروع نشد.")
    }

    /**
     * Sets up a direct UDP path to the device, or returns null after logging the reason through
     * lan.note. A session must already be stored; this method never logs in.
     */
    fun connectP2p(server: ServerConfig): P2pTunnel? {
        val secret = secrets.load(server.id) ?: return null
        val session = secret.session ?: run {
            lan.note("P2P: no device session yet")
            return null
        }
        val host = server.baseUrl().toHttpUrlOrNull()?.host ?: return null
        // Port 0 takes a free local port. The same socket is used for discovery and then owned by
        // the tunnel.
        val socket = DatagramSocket(0)
        return try {
            // A 200 ms receive timeout keeps each wait short while candidates are probed.
            socket.soTimeout = 200
            // The candidates are the address this socket is seen at from the service host, when
            // found, plus each local IPv4 address with this socket's port. Duplicates are removed
            // and at most 8 are kept.
            val mine = (
                listOfNotNull(NetworkUtils.getPublicAddress(socket, host)) +
                    NetworkUtils.getLocalIpv4Addresses().map { "$it:${socket.localPort}" }
                ).distinct().take(8)
            // Eight random bytes, sent to the device as 16 lowercase hex characters and kept in
            // raw form for the tunnel.
            val nonce = ByteArray(8).also { Globals.random.nextBytes(it) }
            // The device's candidates that fail to parse are dropped, and at most 8 distinct ones
            // are kept. A failed punch call gives an empty list.
            val peers = punchP2p(server, secret, session, nonce.joinToString("") { "%02x".format(it) }, mine)
                ?.mapNotNull(NetworkUtils::parseEndpoint)
                ?.distinct()
                ?.take(8)
                .orEmpty()
            // Every early exit closes the socket, since no tunnel takes it over.
            if (peers.isEmpty()) {
                lan.note("P2P: device gave no candidates (mine: $mine)")
                socket.close()
                return null
            }
            // The socket, the nonce and the device's candidates go to NetworkUtils.discoverPeer.
            // Null means no path opened.
            val peer = NetworkUtils.discoverPeer(socket, nonce, peers) ?: run {
                lan.note("P2P punch failed (mine: $mine, device: ${peers.map { "${it.address.hostAddress}:${it.port}" }})")
                socket.close()
                return null
            }
            // Short timeout while punching, longer once the path is open.
            socket.soTimeout = 1_000
            // From here on the socket belongs to the P2pTunnel built below and is not closed in
            // this method.
            lan.note("P2P path open to ${peer.address.hostAddress}:${peer.port} (mine: $mine)")
            // The tunnel logs through lan.note, and its receive, tick and accept loops each run on
            // their own daemon thread.
            P2pTunnel(socket, nonce, peer, lan::note).apply {
                P2pTunnel.startDaemonThread("p2p-rx") { P2pTunnel.receiveLoop(this) }
                P2pTunnel.startDaemonThread("p2p-tick") { P2pTunnel.runKeepAlive(this) }
                P2pTunnel.startDaemonThread("p2p-accept") { P2pTunnel.acceptLoop(this) }
            }
        } catch (e: IOException) {
            // Only IOException is caught here. The message is cut to 120 characters for the log.
            lan.note("P2P setup failed: ${e.javaClass.simpleName} ${e.message.orEmpty().take(120)}")
            socket.close()
            null
        }
    }

    /**
     * Returns the device's candidate strings, or null after logging when the call fails or is
     * refused. A 2xx body that does not decode also gives null.
     */
    private fun punchP2p(
        server: ServerConfig,
        secret: PatikaSecret,
        session: String,
        token: String,
        candidates: List<String>,
    ): List<String>? =
        when (val minted = send(
            server.baseUrl(),
            "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8") + "/api/p2p/punch",
            token = secret.appToken,
            sessionId = session,
            method = "POST",
            body = json.encodeToString(
                PatikaP2pPunchRequest.serializer(),
                PatikaP2pPunchRequest(token, candidates),
            ),
        )) {
            is FailResult -> {
                lan.note("P2P punch request refused: network ")
                null
            }

            is OkResult -> {
                val response = minted.value as HttpResponse
                // A successful answer without candidates also yields null.
                if (response.isSuccessful) {
                    runCatching {
                        json.decodeFromString(PatikaP2pPunchResponse.serializer(), response.bodyText)
                    }.getOrNull()?.candidates
                } else {
                    // On refusal the device's message, else its error field, is logged when not
                    // blank.
                    val error = parseError(response)
                    val reported = (error?.message ?: error?.error)?.takeIf { it.isNotBlank() }
                    lan.note("P2P punch request refused: ${response.code} ${reported.orEmpty()}")
                    null
                }
            }
        }

    /**
     * Pairs using the serial and code from a scanned pairing code. No app token or session exists
     * yet, so both are null.
     */
    fun pair(
        base: String,
        input: PairingCode,
        phone: PatikaPhone,
    ): ApiResult = when (
        val result = send(
            base,
            "/api/app/v1/pair",
            token = null,
            sessionId = null,
            method = "POST",
            body = json.encodeToString(
                PatikaPairRequest.serializer(),
                PatikaPairRequest(
                    serial = input.serial,
                    code = input.code,
                    name = phone.name,
                    installId = phone.installId,
                    model = phone.model,
                ),
            ),
        )
    ) {
        is FailResult -> result
        is OkResult -> {
            val response = result.value as HttpResponse
            if (response.isSuccessful) {
                // A 2xx body that does not decode becomes a Server failure.
                runCatching { json.decodeFromString(PatikaPairResponse.serializer(), response.bodyText) }
                    .getOrNull()
                    ?.let<PatikaPairResponse, ApiResult> { OkResult(it) }
                    ?: FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
            } else {
                // unauthorizedIsFatal is true here because there is no pairing to lose. A bare 401
                // maps through the status to WrongPassword, not NotPaired.
                toFailure(response, unauthorizedIsFatal = true)
            }
        }
    }

    /** Pairs with a one-time code and the device's login. */
    fun pairWithCode(
        base: String,
        code: String,
        username: String,
        password: String,
        phone: PatikaPhone,
    ): ApiResult = when (
        val result = send(
            base,
            "/api/app/v1/pair-code",
            token = null,
            sessionId = null,
            method = "POST",
            body = json.encodeToString(
                PatikaCodePairRequest.serializer(),
                PatikaCodePairRequest(
                    code = code,
                    username = username,
                    password = password,
                    name = phone.name,
                    installId = phone.installId,
                    model = phone.model,
                ),
            ),
        )
    ) {
        is FailResult -> result
        is OkResult -> {
            val response = result.value as HttpResponse
            if (response.isSuccessful) {
                runCatching { json.decodeFromString(PatikaLoginPairResponse.serializer(), response.bodyText) }
                    .getOrNull()
                    ?.let<PatikaLoginPairResponse, ApiResult> { OkResult(it) }
                    ?: FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
            } else {
                // As in pair, a bare 401 counts as wrong credentials and never as NotPaired.
                toFailure(response, unauthorizedIsFatal = true)
            }
        }
    }

    /** Pairs a chosen [serial] using the device's login. */
    fun pairWithLogin(
        base: String,
        serial: String,
        username: String,
        password: String,
        phone: PatikaPhone,
    ): ApiResult = when (
        val result = send(
            base,
            "/api/app/v1/pair-login",
            token = null,
            sessionId = null,
            method = "POST",
            body = json.encodeToString(
                PatikaLoginPairRequest.serializer(),
                PatikaLoginPairRequest(
                    serial = serial,
                    username = username,
                    password = password,
                    name = phone.name,
                    installId = phone.installId,
                    model = phone.model,
                ),
            ),
        )
    ) {
        is FailResult -> result
        is OkResult -> {
            // The device's answer is decoded as the same login-pair response used by pairWithCode.
            val response = result.value as HttpResponse
            if (response.isSuccessful) {
                runCatching { json.decodeFromString(PatikaLoginPairResponse.serializer(), response.bodyText) }
                    .getOrNull()
                    ?.let<PatikaLoginPairResponse, ApiResult> { OkResult(it) }
                    ?: FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
            } else {
                // As in the other pairing calls, a bare 401 here is never NotPaired.
                toFailure(response, unauthorizedIsFatal = true)
            }
        }
    }

    /**
     * Registers a push token and language for the device. A non-2xx answer comes back as Success
     * holding the HttpResponse.
     */
    fun registerPush(server: ServerConfig, token: String, lang: String): ApiResult {
        val secret = secrets.load(server.id) ?: return notPairedError()
        // JsonPrimitive prints a string value quoted and escaped, so the token and language cannot
        // break the hand-built JSON.
        val body = """{"token":${JsonPrimitive(token)},"lang":${JsonPrimitive(lang)}}"""
        return send(
            server.baseUrl(),
            "/api/app/v1/devices/" + URLEncoder.encode(server.p2pSerial.orEmpty(), "UTF-8") + "/push",
            token = secret.appToken,
            sessionId = null,
            method = "POST",
            body = body,
        )
    }

    /**
     * Reads the device's view, including its LAN details, with the app token only and no session.
     */
    fun fetchDevice(base: String, serial: String, appToken: String): ApiResult = when (
        val result = send(
            base,
            "/api/app/v1/devices/" + URLEncoder.encode(serial, "UTF-8"),
            token = appToken,
            sessionId = null,
            method = "GET",
        )
    ) {
        is FailResult -> result
        is OkResult -> {
            val response = result.value as HttpResponse
            if (response.isSuccessful) {
                // The explicit let type makes the elvis fallback type-check as ApiResult.
                runCatching { json.decodeFromString(PatikaDeviceViewDto.serializer(), response.bodyText) }
                    .getOrNull()
                    ?.let<PatikaDeviceViewDto, ApiResult> { OkResult(it) }
                    ?: FailResult(ErrorKind.Server, UNUSABLE_RESPONSE)
            } else {
                toFailure(response, unauthorizedIsFatal = false)
            }
        }
    }

    /** Drops pooled connections and resets the LAN side. */
    fun resetConnections() {
        // media and playbackMedia come from newBuilder, which keeps the connection pool they were
        // built from, so these evictions reach the pool every client here uses.
        http.connectionPool.evictAll()
        media.connectionPool.evictAll()
        lan.reset()
    }

    /** The error body the service or device sent, if it could be read. */
    private fun parseError(response: HttpResponse): PatikaErrorDto? =
        runCatching { json.decodeFromString(PatikaErrorDto.serializer(), response.bodyText) }.getOrNull()

    /**
     * Builds the failure one HTTP response means. The error body's `code` decides first; without
     * one the status does. When [unauthorizedIsFatal] is false, a bare 401 means the phone is no
     * longer paired.
     */
    private fun toFailure(response: HttpResponse, unauthorizedIsFatal: Boolean): FailResult {
        // A body that is not a JSON error object gives null, and the status alone then decides.
        val parsed = parseError(response)
        val reported = parsed?.message ?: parsed?.error
        // A known code in the error body decides regardless of status. Example: a 200-range status
        // never gets here, but a 500 carrying device-offline becomes Offline and is retried by
        // retryWhileOffline.
        val kind = when (parsed?.code) {
            "wrong-password" -> ErrorKind.WrongPassword
            "locked" -> ErrorKind.Locked
            "wrong-code" -> ErrorKind.WrongCode
            "expired-code" -> ErrorKind.ExpiredCode
            "unknown-device" -> ErrorKind.UnknownDevice
            "invalid-input" -> ErrorKind.InvalidInput
            "device-offline" -> ErrorKind.Offline
            "remote-module" -> ErrorKind.RemoteModule
            else -> when {
                // Example: a 401 with an empty or non-JSON body becomes NotPaired for device
                // calls. In the pairing calls the same answer falls through to WrongPassword.
                !unauthorizedIsFatal && response.code == 401 && parsed?.message == null -> ErrorKind.NotPaired
                // A 403 without a message is read as RemoteModule instead of Forbidden.
                response.code == 403 && parsed?.message == null -> ErrorKind.RemoteModule
                else -> statusToErrorKind(response.code)
            }
        }
        // The message is the device's text when there is any; otherwise it is the default text for
        // the status.
        return FailResult(kind, statusMessage(response.code, reported))
    }

    /** A device API GET whose success holds the raw [HttpResponse]. */
    @Suppress("UNCHECKED_CAST")
    fun getRequest(server: ServerConfig, path: String): PatikaResult<HttpResponse> =
        request(server, "GET", path) as PatikaResult<HttpResponse>

    companion object {
        const val P2P_ECHO_PORT = 3478

        fun getRequest(remote: PatikaClient, server: ServerConfig, path: String) = remote.getRequest(server, path)

        /**
         * The header that carries the device session on calls through the service.
         */
        private const val HEADER_SESSION = "X-Patika-Session"

        /** How long a device's LAN details are not looked up again. */
        private const val LAN_LOOKUP_COOLDOWN_MS = 600_000L

        /**
         * The message shared by every answer that arrived but could not be decoded.
         */
        private const val UNUSABLE_RESPONSE = "پاسخ دستگاه معتبر نبود."

        /**
         * Content type for every JSON request body sent here.
         */
        private val jsonType = "application/json".toMediaType()

        /** The service address without a trailing slash. */
        private fun ServerConfig.baseUrl(): String = p2pServiceUrl.orEmpty().trimEnd('/')

        /**
         * The fallback mapping when the error body has no known code. Only 502 to 504 give
         * Offline, the kind the retry helpers wait on.
         */
        private fun statusToErrorKind(code: Int): ErrorKind = when (code) {
            401 -> ErrorKind.WrongPassword
            429 -> ErrorKind.Locked
            403 -> ErrorKind.Forbidden
            404 -> ErrorKind.NotFound
            502, 503, 504 -> ErrorKind.Offline
            else -> ErrorKind.Server
        }

        /** The [reported] text when there is any, else a message for the status [code]. */
        private fun statusMessage(code: Int, reported: String?): String {
            // Blank text from the device counts as none, so the default for the status is used.
            if (reported != null && reported.isNotBlank()) return reported
            return when (code) {
                401 -> "نشست دستگاه معتبر نیست؛ دوباره وارد شوید."
                429 -> "درخواست\u200cها زیاد است؛ کمی بعد تلاش کنید."
                403 -> "دسترسی به این بخش ندارید."
                404 -> "پیدا نشد."
                502, 503, 504 -> "دستگاه در دسترس نیست؛ روشن بودن و اینترنت دستگاه را بررسی کنید."
                else -> "دستگاه نتوانست درخواست را انجام دهد."
            }
        }

        /** The stream URL on the device's own address. */
        private fun buildLanMediaUrl(endpoint: LanEndpoint, request: PatikaMediaRequest): String {
            // The local live or playback path on the endpoint, with query parameters added below
            // by HttpUrl so they are encoded.
            val url = (endpoint.baseUrl + if (request.kind == "live") "/api/app/local/live" else "/api/app/local/playback")
                .toHttpUrl()
                .newBuilder()
            url.addQueryParameter("channel", request.channel.toString())
            if (request.kind == "live") {
                // Example: a live request for channel 2 with no quality gives
                // /api/app/local/live?channel=2&quality=sub.
                url.addQueryParameter("quality", request.quality ?: "sub")
            } else {
                // A missing from or to bound is still sent, with an empty value.
                url.addQueryParameter("from", request.from ?: "")
                url.addQueryParameter("to", request.to ?: "")
                // Only export requests add the purpose parameter; plain playback leaves it out.
                if (request.purpose == "export") {
                    url.addQueryParameter("purpose", "export")
                }
            }
            return url.build().toString()
        }

        /**
         * Used whenever no secret is stored for the server id.
         */
        private fun notPairedError() = FailResult(
            ErrorKind.NotPaired,
            "این گوشی با دستگاه جفت نیست؛ دوباره کد دستگاه را اسکن کنید.",
        )

        /** A transport failure, phrased so the user knows what to look at. */
        private fun networkErrorMessage(e: IOException): String = when (e) {
            is UnknownHostException -> "اینترنت گوشی در دسترس نیست."
            is SocketTimeoutException -> "پاسخ دستگاه دیر رسید؛ دوباره تلاش کنید."
            else -> "اتصال برقرار نشد؛ اینترنت گوشی را بررسی کنید."
        }
    }
}
