/*
 * Stand-in for the Patika relay service and the one Patika device behind it, which can't be had
 * here. It serves, on 127.0.0.1 with an ephemeral port, what PatikaClient uses: pair (takes one of
 * the device's one-time pairing codes), pair-login
 * (checks the device login it was given, issues an app token and a device session), the device
 * view, unpair, push registration and removal (alarm builds the data of an alarm push), media tickets (the stream's bytes name what was asked for),
 * and the relayed device API (auth/login, cameras, cameras/stats, camera-groups, live views, snapshots, PTZ,
 * analytics events), which needs the app token as Bearer and a live session in X-Patika-Session.
 * serveLan adds the device's own HTTPS API on loopback (health, auth/login and the same device
 * paths with the session as Bearer), which the device view then reports as its LAN and public
 * address with the certificate pin it was given, plus the plain-HTTP health answer that LAN
 * discovery asks on its own port (discoveryPort). The device's temporary connection codes
 * (tempCodes, six digits, each logging in once) are claimed by temp-code/check and taken with the
 * device login by the LAN login and by the relay's pair-code. Its data is held in memory.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class PatikaRelayStandIn(
    private val serial: String,
    private val username: String,
    private val password: String,
) : AutoCloseable {
    /** The device's cameras, by channel to name. */
    val cameras = ConcurrentHashMap<Int, String>()

    /** The display order set for a camera, by channel; a camera without one sends no order. */
    val cameraOrder = ConcurrentHashMap<Int, Int>()

    /** The device's own live views, as the live/views list gives them (id, name, cameraIds, tilesPerPage, intervalSeconds). */
    val liveViews: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** Pairing codes the device shows (16 letters and digits); each pairs once. */
    val pairCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Temporary connection codes the device shows (six digits); each logs in once. */
    val tempCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** App tokens issued by pairing; unpair removes one. */
    val appTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Device sessions; clear them to make the next device call a 401 that asks for a new login. */
    val sessions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** An analytics event the device recorded: a face (with a person's name) or a plate (with its text). */
    data class Event(val id: String, val channel: Int, val kind: String, val time: java.time.Instant, val text: String? = null, val personName: String? = null)

    val events = java.util.concurrent.CopyOnWriteArrayList<Event>()

    /** The hours of each analytics events query, in order. */
    val eventQueries = java.util.concurrent.CopyOnWriteArrayList<Long>()

    /** The push registration of each app token, as "token lang"; a new one replaces the old. */
    val pushes = ConcurrentHashMap<String, String>()

    /** The data of the push the relay sends the registered phones for an alarm on a camera. */
    fun alarm(channel: Int, body: String) =
        mapOf("serial" to serial, "channel" to "$channel", "title" to (cameras[channel] ?: serial), "body" to body)

    /** Each PTZ command the device carried out, as "channel action body". */
    val ptz = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** Media tickets handed out, by id to the stream they open (its request, as text). */
    private val tickets = ConcurrentHashMap<String, String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    private var lan: HttpsServer? = null
    private var lanPin: String? = null
    private var discovery: HttpServer? = null

    /** The port of the device's plain-HTTP health answer for LAN discovery (after serveLan). */
    val discoveryPort: Int get() = discovery!!.address.port

    /** Device paths answered on the LAN side, in order. */
    val lanCalls = java.util.concurrent.CopyOnWriteArrayList<String>()

    fun serveLan(ssl: SSLContext, pin: String) {
        lanPin = pin
        lan = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/") { ex -> ex.use { handleLan(it) } }
            start()
        }
        discovery = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/api/gateway/v1/health") { ex ->
                ex.use { send(it, 200, buildJsonObject { put("ok", true); put("product", "patika-nvr"); put("serial", serial); put("webPort", lan!!.address.port) }) }
            }
            start()
        }
    }

    fun stopLan() {
        lan?.stop(0)
        discovery?.stop(0)
    }

    /** Whether the request carries the device login and, when it names one, a temporary code the device shows (taken). */
    private fun tempLoginMatches(body: String): Boolean {
        val code = Json.parseToJsonElement(body).jsonObject["tempCode"]?.jsonPrimitive?.content
        return loginMatches(body) && (code == null || tempCodes.remove(code))
    }

    private fun handleLan(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().decodeToString()
        when {
            path == "/api/gateway/v1/health" -> send(ex, 200, buildJsonObject { put("ok", true); put("product", "patika-nvr"); put("serial", serial) })
            path == "/api/auth/temp-code/check" -> {
                val code = Json.parseToJsonElement(body).jsonObject["code"]?.jsonPrimitive?.content
                send(ex, 200, buildJsonObject { put("owns", code in tempCodes); put("serial", serial); put("name", "NVR $serial") })
            }
            path == "/api/auth/login" -> if (tempLoginMatches(body)) send(ex, 200, login()) else error(ex, 401, null, "رمز نادرست است.")
            ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in sessions -> error(ex, 401, null, "session expired")
            path.startsWith("/api/") -> {
                lanCalls += path.removePrefix("/api/")
                deviceApi(ex, path.removePrefix("/api/"), body)
            }
            else -> error(ex, 404, null, "not found")
        }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().decodeToString()
        val device = "/api/app/v1/devices/$serial"
        when {
            path == "/api/app/v1/pair-login" && ex.requestMethod == "POST" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                if (req["serial"]?.jsonPrimitive?.content != serial) return error(ex, 404, "unknown-device", "دستگاه پیدا نشد.")
                if (!loginMatches(body)) return error(ex, 401, "wrong-password", "رمز نادرست است.")
                val token = UUID.randomUUID().toString().also { appTokens += it }
                send(ex, 200, buildJsonObject {
                    put("token", token)
                    put("login", login())
                    put("device", view())
                })
            }
            path == "/api/app/v1/pair-code" && ex.requestMethod == "POST" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                // As on the device itself, a wrong code and a wrong login are one refusal.
                if (req["code"]?.jsonPrimitive?.content !in tempCodes || !loginMatches(body)) {
                    return error(ex, 401, "wrong-password", "کد، نام کاربری یا رمز نادرست است.")
                }
                tempCodes.remove(req["code"]?.jsonPrimitive?.content)
                val token = UUID.randomUUID().toString().also { appTokens += it }
                send(ex, 200, buildJsonObject {
                    put("token", token)
                    put("login", login())
                    put("device", view())
                })
            }
            path == "/api/app/v1/pair" && ex.requestMethod == "POST" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                if (req["serial"]?.jsonPrimitive?.content != serial) return error(ex, 404, "unknown-device", "دستگاه پیدا نشد.")
                if (!pairCodes.remove(req["code"]?.jsonPrimitive?.content)) return error(ex, 401, "wrong-code", "کد نادرست است.")
                val token = UUID.randomUUID().toString().also { appTokens += it }
                send(ex, 200, buildJsonObject { put("token", token); put("device", view()) })
            }
            path.startsWith("/media/") -> {
                val media = tickets.remove(path.removePrefix("/media/"))?.toByteArray() ?: return error(ex, 404, null, "no ticket")
                ex.responseHeaders.add("Content-Type", "video/mp4")
                ex.sendResponseHeaders(200, media.size.toLong())
                ex.responseBody.write(media)
            }
            !path.startsWith(device) -> error(ex, 404, null, "not found")
            ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in appTokens -> send(ex, 401, buildJsonObject { })
            path == device && ex.requestMethod == "DELETE" -> {
                appTokens.remove(ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                send(ex, 200, buildJsonObject { })
            }
            path == device -> send(ex, 200, view())
            path == "$device/push" && ex.requestMethod == "POST" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                pushes[bearer(ex)] = "${req["token"]?.jsonPrimitive?.content} ${req["lang"]?.jsonPrimitive?.content}"
                send(ex, 200, buildJsonObject { put("ok", true) })
            }
            path == "$device/push" && ex.requestMethod == "DELETE" -> {
                pushes.remove(bearer(ex))
                send(ex, 200, buildJsonObject { put("ok", true) })
            }
            path == "$device/media" && ex.requestMethod == "POST" -> {
                if (ex.requestHeaders.getFirst("X-Patika-Session") !in sessions) return error(ex, 401, null, "session expired")
                val req = Json.parseToJsonElement(body).jsonObject
                req["channel"]?.jsonPrimitive?.content?.toIntOrNull()?.takeIf(cameras::containsKey)
                    ?: return error(ex, 404, null, "no camera")
                val id = UUID.randomUUID().toString()
                tickets[id] = "mp4 " + req.entries.sortedBy { it.key }.joinToString(" ") { "${it.key}=${it.value.jsonPrimitive.content}" }
                send(ex, 200, buildJsonObject { put("url", "/media/$id") })
            }
            path == "$device/api/auth/login" -> {
                if (!loginMatches(body)) return error(ex, 401, null, "رمز نادرست است.")
                send(ex, 200, login())
            }
            path.startsWith("$device/api/") -> {
                if (ex.requestHeaders.getFirst("X-Patika-Session") !in sessions) return error(ex, 401, null, "session expired")
                deviceApi(ex, path.removePrefix("$device/api/"), body)
            }
            else -> error(ex, 404, null, "not found")
        }
    }

    private fun deviceApi(ex: HttpExchange, path: String, body: String) {
        val parts = path.split("/")
        when {
            path == "cameras" -> send(ex, 200, buildJsonArray {
                cameras.toSortedMap().forEach { (ch, name) ->
                    add(buildJsonObject { put("channel", ch); put("name", name); cameraOrder[ch]?.let { put("order", it) } })
                }
            })
            path == "cameras/stats" -> send(ex, 200, buildJsonArray {
                cameras.keys.sorted().forEach { ch -> add(buildJsonObject { put("channel", ch); put("recording", true) }) }
            })
            path == "camera-groups" -> send(ex, 200, buildJsonArray { })
            path == "live/views" -> send(ex, 200, buildJsonArray { liveViews.forEach { add(it) } })
            path == "analytics/events" -> {
                val query = ex.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
                val hours = query["hours"]!!.toLong()
                eventQueries += hours
                // Like a device whose store keeps one year of events, a longer window is refused.
                if (hours > 8760) return error(ex, 500, null, "window too long")
                val since = java.time.Instant.now().minusSeconds(hours * 3600)
                send(ex, 200, buildJsonArray {
                    events.filter { it.channel.toString() == query["channel"] && it.time.isAfter(since) }
                        .sortedByDescending { it.time }.take(query["limit"]!!.toInt())
                        .forEach { e ->
                            add(buildJsonObject {
                                put("id", e.id); put("channel", e.channel); put("kind", e.kind); put("time", e.time.toString())
                                put("confidence", 0.9); put("text", e.text); put("personName", e.personName)
                            })
                        }
                })
            }
            parts.size == 3 && parts[0] == "cameras" && parts[2] == "snapshot" -> {
                val ch = parts[1].toIntOrNull()?.takeIf(cameras::containsKey) ?: return error(ex, 404, null, "no camera")
                val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte()) + "camera $ch".toByteArray() + byteArrayOf(0xFF.toByte(), 0xD9.toByte())
                ex.responseHeaders.add("Content-Type", "image/jpeg")
                ex.sendResponseHeaders(200, jpeg.size.toLong())
                ex.responseBody.write(jpeg)
            }
            parts.size >= 4 && parts[0] == "cameras" && parts[2] == "ptz" && ex.requestMethod == "POST" -> {
                val ch = parts[1].toIntOrNull()?.takeIf(cameras::containsKey) ?: return error(ex, 404, null, "no camera")
                ptz += "$ch ${parts.drop(3).joinToString("/")} $body"
                send(ex, 200, buildJsonObject { put("ok", true) })
            }
            else -> error(ex, 404, null, "not found")
        }
    }

    private fun loginMatches(body: String): Boolean {
        val req = Json.parseToJsonElement(body).jsonObject
        return req["username"]?.jsonPrimitive?.content == username && req["password"]?.jsonPrimitive?.content == password
    }

    private fun login() = buildJsonObject {
        put("token", UUID.randomUUID().toString().also { sessions += it })
        put("username", username)
        put("role", "admin")
        putJsonArray("channels") { cameras.keys.sorted().forEach { add(it) } }
    }

    private fun view() = buildJsonObject {
        put("serial", serial)
        put("online", true)
        lan?.let { https ->
            putJsonArray("localIps") { add("127.0.0.1") }
            putJsonObject("lan") {
                put("httpsPort", https.address.port); put("pin", lanPin)
                put("publicHost", "127.0.0.1"); put("publicPort", https.address.port)
            }
        }
        putJsonArray("channels") {
            cameras.toSortedMap().forEach { (ch, name) -> add(buildJsonObject { put("channel", ch); put("name", name) }) }
        }
    }

    private fun error(ex: HttpExchange, status: Int, code: String?, message: String) =
        send(ex, status, buildJsonObject { code?.let { put("code", it) }; put("message", message) })

    private fun bearer(ex: HttpExchange) = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")


    override fun close() {
        stopLan()
        server.stop(0)
    }
}
