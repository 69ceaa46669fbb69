/* Reply helpers shared by the stand-in servers in this folder (JDK HttpServer exchanges). */
package standin

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun send(ex: HttpExchange, code: Int, json: JsonElement) {
    val bytes = json.toString().toByteArray()
    ex.responseHeaders.add("Content-Type", "application/json")
    ex.sendResponseHeaders(code, bytes.size.toLong())
    ex.responseBody.write(bytes)
}

internal fun error(ex: HttpExchange, code: Int, message: String) =
    send(ex, code, buildJsonObject { put("error", message) })
