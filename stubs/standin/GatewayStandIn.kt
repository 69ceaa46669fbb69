/*
 * Stand-in for the NVR's HTTP gateway and the P2P service's endpoint resolver, which can't be had
 * here. It serves, on 127.0.0.1 with an ephemeral port, the endpoints and JSON fields that the
 * app's GatewayApi, NvrDiscoverer and DirectEndpointResolver use: health, login (checks the user and
 * password it was given, and issues a token that later calls must carry as a Bearer token), the
 * camera tree, and resolve (serial to endpoint). Its data is held in memory.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class GatewayStandIn(
    private val username: String,
    private val password: String,
    private val serial: String = "",
    private val product: String = "gateway",
) : AutoCloseable {
    /** Cameras of the one NVR, by id to name. */
    val cameras = ConcurrentHashMap<String, String>()

    /** Serial to "scheme://host:port" that resolve answers with. */
    val endpoints = ConcurrentHashMap<String, String>()

    /** Tokens issued by login; revoke one to make the next call a 401. */
    val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().decodeToString()
        when {
            path == "/api/gateway/v1/health" -> send(ex, 200, buildJsonObject {
                put("ok", true); put("version", "1.0"); put("product", product); put("serial", serial)
            })
            path == "/api/gateway/v1/auth/login" && ex.requestMethod == "POST" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                if (req["username"]?.jsonPrimitive?.content != username || req["password"]?.jsonPrimitive?.content != password) {
                    return error(ex, 401, "نام کاربری یا گذرواژه نادرست است.")
                }
                val token = UUID.randomUUID().toString()
                tokens += token
                send(ex, 200, buildJsonObject {
                    put("token", token)
                    putJsonObject("user") {
                        put("id", "1"); put("username", username); put("role", "admin")
                        putJsonArray("permissions") { add("live") }
                    }
                })
            }
            path == "/api/gateway/v1/tree" -> {
                if (!authorized(ex)) return error(ex, 401, "unauthorized")
                send(ex, 200, buildJsonObject {
                    putJsonArray("nvrs") {
                        add(buildJsonObject {
                            put("id", "nvr1"); put("name", "NVR")
                            put("cameras", buildJsonArray {
                                cameras.toSortedMap().forEach { (id, name) ->
                                    add(buildJsonObject { put("id", id); put("name", name); put("nvrId", "nvr1") })
                                }
                            })
                        })
                    }
                })
            }
            path == "/api/app/v1/resolve" && ex.requestMethod == "POST" -> {
                val wanted = Json.parseToJsonElement(body).jsonObject["serial"]?.jsonPrimitive?.content
                val at = endpoints[wanted] ?: return error(ex, 404, "unknown serial")
                val uri = java.net.URI(at)
                send(ex, 200, buildJsonObject {
                    put("serial", wanted); put("scheme", uri.scheme); put("host", uri.host); put("port", uri.port)
                })
            }
            else -> error(ex, 404, "not found")
        }
    }

    private fun authorized(ex: HttpExchange): Boolean =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") in tokens

    private fun error(ex: HttpExchange, code: Int, message: String) =
        send(ex, code, buildJsonObject { put("error", message) })

    private fun send(ex: HttpExchange, code: Int, json: JsonElement) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
