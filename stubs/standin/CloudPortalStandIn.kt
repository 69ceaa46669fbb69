/*
 * Stand-in for the cloud portal, which can't be had here. It serves, on 127.0.0.1 with an
 * ephemeral port, the portal endpoints and JSON fields that the app's CloudPortalClient uses for
 * signing in: csrf (hands out a token, also as the ptk_csrf cookie), login (wants that token in
 * X-Patika-CSRF, checks the phone's password, and opens a session named by the ptk_session
 * cookie), session (the profile of the cookie's session, else 401) and logout, the SMS sign-in code
 * (otp/request "sends" a fresh code, kept in smsCodes; otp/verify takes it once and signs in,
 * making the account when the phone has none); the forgotten password (password/forgot sends a code the same way,
 * password/reset takes it once with the new password and signs in) and a signed-in account's new password
 * (me/password); and for the account
 * sync, the signed-in account's saved servers, each one's stored login, and saving a server or
 * replacing a saved one (the login it sends is stored as given); a signed-in account's devices, its
 * clips (listed, and each one's video by id: clips/{id}/download) and chunked uploads to one of its
 * devices (start, received chunks, chunks, complete: the bytes must match the size and SHA-256 that
 * the start announced, and then stand as a new clip); the account itself (me), the portal's plans, the account's
 * usage of its plan, its open sign-ins (each one can be ended), and deleting a clip or a saved server. A plan upgrade
 * is a purchase: as a billing stand-in it always answers unpaid. State is in memory.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.long
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class CloudPortalStandIn : AutoCloseable {
    /** Phone to (password, name) of each account. */
    val accounts = ConcurrentHashMap<String, Pair<String, String>>()

    /** Open sessions: cookie value to phone. Remove one to end that session on the portal's side. */
    val sessions = ConcurrentHashMap<String, String>()

    /** Saved servers by the owner's phone; a server's password is served only by its secret. */
    val servers = ConcurrentHashMap<String, MutableList<Server>>()

    /** Cloud clips' video bytes by clip id. */
    val clips = ConcurrentHashMap<String, ByteArray>()

    /** Device serials registered to each account, by the owner's phone. */
    val devices = ConcurrentHashMap<String, MutableList<String>>()

    /** Each uploaded clip's owner (phone) and listing, by clip id. */
    val clipInfo = ConcurrentHashMap<String, Pair<String, JsonObject>>()

    /** The portal's plans, in the order it lists them, and each account's plan id by the owner's phone. */
    val plans = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    val planOf = ConcurrentHashMap<String, String>()

    /** Each open session's listing (id, client, createdAt, lastSeen), by its cookie. */
    private val logins = ConcurrentHashMap<String, JsonObject>()

    private class Upload(val phone: String, val serial: String, val start: JsonObject, val chunks: MutableMap<Int, ByteArray> = ConcurrentHashMap())
    private val uploads = ConcurrentHashMap<String, Upload>()

    data class Server(val id: Int, val name: String, val host: String, val port: Int, val kind: String,
                      val username: String, val password: String, val serial: String? = null)

    /** The code of the last SMS the portal sent each phone (a sign-in code); a right code signs in once. */
    val smsCodes = ConcurrentHashMap<String, String>()

    private val csrfTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        val bodyBytes = ex.requestBody.readBytes()
        val body = bodyBytes.decodeToString()
        val session = cookie(ex, "ptk_session")?.takeIf { sessions.containsKey(it) }
        when ("${ex.requestMethod} ${ex.requestURI.path}") {
            "GET /api/portal/auth/csrf" -> {
                val csrf = UUID.randomUUID().toString()
                csrfTokens += csrf
                ex.responseHeaders.add("Set-Cookie", "ptk_csrf=$csrf; Path=/")
                send(ex, 200, buildJsonObject { put("csrf", csrf) })
            }
            "POST /api/portal/auth/login" -> {
                if (ex.requestHeaders.getFirst("X-Patika-CSRF") !in csrfTokens) return error(ex, 403, "csrf")
                val req = Json.parseToJsonElement(body).jsonObject
                val phone = req["phone"]?.jsonPrimitive?.content.orEmpty()
                val account = accounts[phone]
                if (account == null || account.first != req["password"]?.jsonPrimitive?.content) {
                    return error(ex, 401, "شماره یا گذرواژه نادرست است.")
                }
                signIn(ex, phone)
            }
            "POST /api/portal/auth/otp/request" -> {
                val phone = Json.parseToJsonElement(body).jsonObject["phone"]?.jsonPrimitive?.content.orEmpty()
                sendSmsCode(phone)
                send(ex, 200, buildJsonObject {
                    put("sentTo", phone); put("isNew", !accounts.containsKey(phone)); put("expiresIn", 120); put("resendIn", 60)
                })
            }
            "POST /api/portal/auth/otp/verify" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                val phone = req["phone"]?.jsonPrimitive?.content.orEmpty()
                val code = req["code"]?.jsonPrimitive?.content
                if (code == null || smsCodes[phone] != code) return error(ex, 401, "کد تأیید نادرست است.")
                smsCodes.remove(phone)
                accounts.putIfAbsent(phone, "" to req["name"]?.jsonPrimitive?.contentOrNull.orEmpty())
                signIn(ex, phone)
            }
            "POST /api/portal/auth/password/forgot" -> {
                val phone = Json.parseToJsonElement(body).jsonObject["phone"]?.jsonPrimitive?.content.orEmpty()
                sendSmsCode(phone)
                send(ex, 200, buildJsonObject { put("sentTo", phone); put("expiresIn", 120); put("resendIn", 60) })
            }
            "POST /api/portal/auth/password/reset" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                val phone = req["phone"]?.jsonPrimitive?.content.orEmpty()
                if (smsCodes[phone] == null || smsCodes[phone] != req["code"]?.jsonPrimitive?.content) {
                    return error(ex, 401, "کد تأیید نادرست است.")
                }
                smsCodes.remove(phone)
                accounts[phone] = req["password"]?.jsonPrimitive?.content.orEmpty() to accounts[phone]?.second.orEmpty()
                signIn(ex, phone)
            }
            "POST /api/portal/me/password" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                val phone = sessions.getValue(session)
                accounts[phone] = Json.parseToJsonElement(body).jsonObject["password"]?.jsonPrimitive?.content.orEmpty() to
                    accounts.getValue(phone).second
                send(ex, 200, buildJsonObject { put("ok", true) })
            }
            "GET /api/portal/session" ->
                if (session == null) error(ex, 401, "نشست معتبر نیست.")
                else send(ex, 200, profile(sessions.getValue(session), cookie(ex, "ptk_csrf")))
            "POST /api/portal/auth/logout" -> {
                if (session != null) sessions.remove(session)
                send(ex, 200, buildJsonObject { put("ok", true) })
            }
            "GET /api/portal/me" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                val phone = sessions.getValue(session)
                send(ex, 200, buildJsonObject {
                    put("account", buildJsonObject { put("id", "acc-$phone"); put("mobile", phone); put("name", accounts.getValue(phone).second) })
                    put("serverCount", servers[phone].orEmpty().size)
                })
            }
            "GET /api/portal/plans" -> send(ex, 200, buildJsonArray { plans.forEach { add(it) } })
            "POST /api/portal/plans/upgrade" ->
                if (session == null) error(ex, 401, "نشست معتبر نیست.") else error(ex, 402, "پرداخت انجام نشد.")
            "GET /api/portal/usage" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                val phone = sessions.getValue(session)
                val plan = plans.firstOrNull { it["id"]?.jsonPrimitive?.content == planOf[phone] }
                    ?: return send(ex, 200, kotlinx.serialization.json.JsonNull)
                val own = clipInfo.filterValues { it.first == phone }.keys
                send(ex, 200, JsonObject(plan + buildJsonObject {
                    put("usedBytes", own.sumOf { clips[it]?.size ?: 0 }); put("usedFiles", own.size)
                }))
            }
            "GET /api/portal/sessions" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                send(ex, 200, buildJsonObject {
                    putJsonArray("logins") {
                        sessions.filterValues { it == sessions[session] }.keys.mapNotNull { c -> logins[c]?.let { c to it } }
                            .forEach { (c, login) -> add(JsonObject(login + ("current" to kotlinx.serialization.json.JsonPrimitive(c == session)))) }
                    }
                })
            }
            "GET /api/portal/servers" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                send(ex, 200, buildJsonObject {
                    putJsonArray("servers") {
                        servers[sessions.getValue(session)].orEmpty().forEach { add(dto(it)) }
                    }
                })
            }
            "POST /api/portal/servers" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                val list = servers.getOrPut(sessions.getValue(session)) { java.util.concurrent.CopyOnWriteArrayList() }
                val sv = serverOf((list.maxOfOrNull { it.id } ?: 0) + 1, body)
                list += sv
                send(ex, 200, buildJsonObject { put("server", dto(sv)); put("reachable", false) })
            }
            "GET /api/portal/devices" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                send(ex, 200, buildJsonArray {
                    devices[sessions.getValue(session)].orEmpty().forEach { serial ->
                        add(buildJsonObject { put("serial", serial); put("model", "NVR"); put("online", true); put("cloud", true) })
                    }
                })
            }
            "GET /api/portal/clips" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                send(ex, 200, buildJsonArray { clipInfo.values.filter { it.first == sessions.getValue(session) }.forEach { add(it.second) } })
            }
            "POST /api/portal/uploads" -> {
                if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                val phone = sessions.getValue(session)
                val serial = ex.requestURI.query.orEmpty().removePrefix("serial=")
                if (serial !in devices[phone].orEmpty()) return error(ex, 404, "دستگاه پیدا نشد.")
                val id = UUID.randomUUID().toString()
                uploads[id] = Upload(phone, serial, Json.parseToJsonElement(body).jsonObject)
                send(ex, 200, buildJsonObject { put("uploadId", id); put("chunkSize", CHUNK) })
            }
            else -> {
                val del = Regex("DELETE /api/portal/(sessions|clips|servers)/([^/]+)").matchEntire("${ex.requestMethod} ${ex.requestURI.path}")
                if (del != null) {
                    if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                    return delete(ex, sessions.getValue(session), del.groupValues[1], del.groupValues[2])
                }
                val edit = Regex("PUT /api/portal/servers/(\\d+)").matchEntire("${ex.requestMethod} ${ex.requestURI.path}")
                if (edit != null) {
                    if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                    val list = servers[sessions.getValue(session)]
                    val at = list.orEmpty().indexOfFirst { it.id == edit.groupValues[1].toInt() }
                    if (list == null || at < 0) return error(ex, 404, "not found")
                    list[at] = serverOf(list[at].id, body)
                    return send(ex, 200, buildJsonObject { put("server", dto(list[at])); put("reachable", false) })
                }
                val up = Regex("(GET|PUT|POST) /api/portal/uploads/([^/]+)(/chunks/(\\d+)|/complete)?")
                    .matchEntire("${ex.requestMethod} ${ex.requestURI.path}")?.groupValues
                if (up != null) return upload(ex, session?.let { sessions[it] }, up[1], uploads[up[2]], up[4], up[3], bodyBytes)
                val clip = Regex("GET /api/portal/clips/([^/]+)/download").matchEntire("${ex.requestMethod} ${ex.requestURI.path}")
                if (clip != null) {
                    if (session == null) return error(ex, 401, "نشست معتبر نیست.")
                    val bytes = clips[clip.groupValues[1]] ?: return error(ex, 404, "not found")
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    return ex.responseBody.write(bytes)
                }
                val id = Regex("GET /api/portal/servers/(\\d+)/secret").matchEntire("${ex.requestMethod} ${ex.requestURI.path}")
                    ?.groupValues?.get(1)?.toInt()
                if (id != null && session == null) return error(ex, 401, "نشست معتبر نیست.")
                val sv = session?.let { servers[sessions.getValue(it)] }.orEmpty().firstOrNull { it.id == id }
                    ?: return error(ex, 404, "not found")
                send(ex, 200, buildJsonObject { put("username", sv.username); put("password", sv.password) })
            }
        }
    }

    /** Ends one of the account's sign-ins, or deletes one of its clips or saved servers. */
    private fun delete(ex: HttpExchange, phone: String, what: String, id: String) {
        val found = when (what) {
            "sessions" -> logins.entries.firstOrNull { it.value["id"]?.jsonPrimitive?.content == id && sessions[it.key] == phone }
                ?.let { sessions.remove(it.key); logins.remove(it.key) } != null
            "clips" -> (clipInfo[id]?.first == phone).also { if (it) { clipInfo.remove(id); clips.remove(id) } }
            else -> servers[phone]?.removeIf { it.id.toString() == id } == true
        }
        if (found) send(ex, 200, buildJsonObject { put("ok", true) }) else error(ex, 404, "not found")
    }

    private fun dto(sv: Server) = buildJsonObject {
        put("id", sv.id); put("name", sv.name); put("host", sv.host); put("port", sv.port)
        put("kind", sv.kind); put("serial", sv.serial); put("username", sv.username)
        put("hasPassword", sv.password.isNotEmpty())
    }

    private fun serverOf(id: Int, body: String): Server {
        val req = Json.parseToJsonElement(body).jsonObject
        fun text(key: String) = req[key]?.jsonPrimitive?.contentOrNull
        return Server(id, text("name").orEmpty(), text("host").orEmpty(), text("port")?.toInt() ?: 0,
            text("kind") ?: "wan", text("username").orEmpty(), text("password").orEmpty(), text("serial"))
    }

    /** An upload's state, one chunk, or its completion into a clip; only the account that started it may touch it. */
    private fun upload(ex: HttpExchange, phone: String?, method: String, up: Upload?, chunk: String, path: String, bytes: ByteArray) {
        if (up == null || phone != up.phone) return error(ex, 404, "not found")
        when {
            method == "GET" && path.isEmpty() -> send(ex, 200, buildJsonObject {
                putJsonArray("receivedChunks") { up.chunks.keys.sorted().forEach { add(it) } }; put("state", "open")
            })
            method == "PUT" && chunk.isNotEmpty() -> { up.chunks[chunk.toInt()] = bytes; send(ex, 200, buildJsonObject { put("ok", true) }) }
            method == "POST" && path == "/complete" -> {
                val data = up.chunks.toSortedMap().values.fold(ByteArray(0)) { a, b -> a + b }
                val sha = MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
                if (data.size.toLong() != up.start["bytes"]?.jsonPrimitive?.long || sha != up.start["sha256"]?.jsonPrimitive?.content) {
                    return error(ex, 409, "فایل کامل نرسید.")
                }
                val id = "clip-" + (clips.size + 1)
                clips[id] = data
                clipInfo[id] = up.phone to buildJsonObject {
                    put("id", id); put("serial", up.serial); put("bytes", data.size)
                    listOf("title", "channel", "from", "to").forEach { k -> up.start[k]?.let { put(k, it) } }
                    put("createdAt", java.time.Instant.now().toString()); put("share", "$url/s/$id")
                }
                send(ex, 200, buildJsonObject { put("clipId", id); put("url", "$url/s/$id") })
            }
            else -> error(ex, 405, "method")
        }
    }

    /** Opens a session for [phone] (the ptk_session cookie) and answers with its profile. */
    private fun signIn(ex: HttpExchange, phone: String) {
        val id = UUID.randomUUID().toString()
        sessions[id] = phone
        val now = java.time.Instant.now().toString()
        logins[id] = buildJsonObject {
            put("id", id.take(8)); put("client", java.net.URLDecoder.decode(ex.requestHeaders.getFirst("X-Patika-Client").orEmpty(), "UTF-8"))
            put("createdAt", now); put("lastSeen", now)
        }
        ex.responseHeaders.add("Set-Cookie", "ptk_session=$id; Path=/; HttpOnly")
        send(ex, 200, profile(phone, ex.requestHeaders.getFirst("X-Patika-CSRF")))
    }

    /** "Sends" the phone a fresh six-digit code: the sign-in's and the forgotten password's alike. */
    private fun sendSmsCode(phone: String) {
        smsCodes[phone] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
    }

    private fun profile(phone: String, csrf: String?) = buildJsonObject {
        put("id", "acc-$phone"); put("name", accounts.getValue(phone).second); put("phone", phone); put("csrf", csrf.orEmpty())
    }

    private fun cookie(ex: HttpExchange, name: String): String? =
        ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .map { it.trim().split('=', limit = 2) }
            .firstOrNull { it.size == 2 && it[0] == name }?.get(1)

    override fun close() = server.stop(0)

    private companion object { const val CHUNK = 64 * 1024 }
}
