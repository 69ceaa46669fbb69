/*
 * Stand-in for the NVR's HTTP gateway and the P2P service's endpoint resolver, which can't be had
 * here. It serves, on 127.0.0.1 with an ephemeral port, the endpoints and JSON fields that the
 * app's GatewayApi, NvrDiscoverer and DirectEndpointResolver use: health, login (checks the user and
 * password it was given, and issues a token, with the live, playback and export permissions, that later calls must carry as a Bearer token or as
 * ?token=), the camera tree, a camera's live info, live HTTP stream and review streams, PTZ (kept as a log of the commands it
 * took), analytics events (filtered by camera, kind, class, time and limit), an event's pictures and the recorded piece of its
 * moment, and cameras (processing on or off), snapshots, the
 * a day's recorded pieces and each one's file, the recorded bytes of a time range, export jobs over such a range (start, status, file, cancel),
 * and resolve (serial to endpoint). Its data is held in memory.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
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

    /** Folders of the camera tree: folder name to the ids of its cameras (the NVR lists the cameras in no folder). */
    val folders = ConcurrentHashMap<String, List<String>>()

    /** Camera id to the JPEG bytes its snapshot serves. */
    val snapshots = ConcurrentHashMap<String, ByteArray>()

    /** A recorded piece of one camera: the day, seconds from midnight, and its bytes. */
    data class Recording(val cameraId: String, val date: String, val start: Double, val end: Double, val bytes: ByteArray)
    val recordings: MutableList<Recording> = java.util.concurrent.CopyOnWriteArrayList()

    /** Analytics appearances, as the AppearanceDto objects the events query returns. */
    val events: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** Each event's picture of the face or plate, and of the whole scene, by event id. */
    val eventImages = ConcurrentHashMap<String, ByteArray>()
    val eventScenes = ConcurrentHashMap<String, ByteArray>()

    /** Cameras whose image processing runs (the analytics cameras call reports the others as off). */
    val analyticsCameras: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Camera id and quality (main or sub) of each live stream opened, in order. */
    val liveLog: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Camera id and body of each PTZ command taken, in order. */
    val ptzLog: MutableList<Pair<String, JsonObject>> = java.util.concurrent.CopyOnWriteArrayList()

    /** An export job: its clip, and Done until it is canceled. */
    class ExportJob(val bytes: ByteArray, val seconds: Double, var state: String = "Done")
    val exportJobs = ConcurrentHashMap<String, ExportJob>()

    /** Serial to "scheme://host:port" that resolve answers with. */
    val endpoints = ConcurrentHashMap<String, String>()

    /** What the user may do, as login and each camera's review context list it (an admin's by default). */
    val permissions: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply {
        addAll(listOf("ViewLiveVideo", "PlaybackRecordings", "ExportRecordings", "TakeSnapshot", "ControlPtz", "ViewAnalytics", "ViewFaces"))
    }

    /** Cameras whose review context lists no stream. */
    val streamless: MutableSet<String> = ConcurrentHashMap.newKeySet()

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
                        putJsonArray("permissions") { permissions.forEach { add(it) } }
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
                                cameras.toSortedMap().filterKeys { id -> folders.values.none { id in it } }.forEach { (id, name) ->
                                    add(buildJsonObject { put("id", id); put("name", name); put("nvrId", "nvr1"); put("online", true) })
                                }
                            })
                        })
                    }
                    putJsonArray("folders") {
                        folders.toSortedMap().forEach { (name, ids) ->
                            add(buildJsonObject {
                                put("id", name); put("name", name)
                                put("cameras", buildJsonArray {
                                    ids.forEach { id -> add(buildJsonObject { put("id", id); put("name", cameras[id] ?: id); put("online", true) }) }
                                })
                            })
                        }
                    }
                })
            }
            path.startsWith("/api/gateway/v1/") && !authorized(ex) -> error(ex, 401, "unauthorized")
            path.matches(Regex("/api/gateway/v1/cameras/[^/]+/.*")) && !cameras.containsKey(path.split("/")[5]) ->
                error(ex, 404, "دوربین پیدا نشد.")
            path.endsWith("/live") -> send(ex, 200, buildJsonObject {
                put("rtspUrl", "rtsp://127.0.0.1:554/${path.split("/")[5]}/main"); put("host", "127.0.0.1"); put("port", 554)
                put("gridRtspUrl", "rtsp://127.0.0.1:554/${path.split("/")[5]}/sub")
            })
            // The live HTTP stream that LiveStreamUrlBuilder points players at: the camera's newest recorded piece.
            path.endsWith("/live-http.mp4") -> {
                liveLog += "${path.split("/")[5]} ${query(ex)["quality"]}"
                sendBytes(ex, "video/mp4", recordings.lastOrNull { it.cameraId == path.split("/")[5] }?.bytes ?: ByteArray(0))
            }
            path.endsWith("/review") -> send(ex, 200, buildJsonObject {
                putJsonArray("permissions") { permissions.forEach { add(it) } }
                putJsonArray("streams") {
                    if (path.split("/")[5] !in streamless) for ((name, q) in listOf("main" to true, "sub" to false)) add(buildJsonObject {
                        put("name", name); put("isPrimary", q); put("widthPx", if (q) 1920 else 640); put("heightPx", if (q) 1080 else 360)
                        putJsonObject("stream") { put("rtspUrl", "rtsp://127.0.0.1:554/${path.split("/")[5]}/$name") }
                    })
                }
            })
            path.endsWith("/ptz") && ex.requestMethod == "POST" -> {
                ptzLog += path.split("/")[5] to Json.parseToJsonElement(body).jsonObject
                send(ex, 200, buildJsonObject { put("ok", true) })
            }
            path.endsWith("/snapshot.jpg") -> {
                sendBytes(ex, "image/jpeg", snapshots[path.split("/")[5]] ?: return error(ex, 404, "تصویری نیست."))
            }
            // One piece's recorded file, by the id the day's listing gave it.
            path.matches(Regex("/api/gateway/v1/cameras/[^/]+/recordings/[^/]+/file")) ->
                recordings.firstOrNull { "${it.cameraId}_${it.date}_${it.start}" == path.split("/")[7] }
                    ?.let { sendBytes(ex, "video/mp4", it.bytes) } ?: error(ex, 404, "no such recording")
            // A day's pieces, with the seconds from midnight at Iran time (+03:30) as UTC instants.
            path.endsWith("/recordings") -> send(ex, 200, buildJsonArray {
                val cameraId = path.split("/")[5]
                recordings.filter { it.cameraId == cameraId && it.date == query(ex)["date"] }.forEach { r ->
                    val midnight = java.time.LocalDate.parse(r.date).atStartOfDay().toInstant(java.time.ZoneOffset.ofHoursMinutes(3, 30))
                    add(buildJsonObject {
                        put("id", "${cameraId}_${r.date}_${r.start}"); put("sizeBytes", r.bytes.size)
                        put("startUtc", midnight.plusMillis((r.start * 1000).toLong()).toString())
                        put("endUtc", midnight.plusMillis((r.end * 1000).toLong()).toString())
                    })
                }
            })
            path.endsWith("/export") -> {
                val q = query(ex)
                val bytes = clip(path.split("/")[5], q) ?: return error(ex, 404, "no recording")
                sendBytes(ex, if (q["format"] == "mkv") "video/x-matroska" else "video/mp4", bytes)
            }
            path.endsWith("/export/jobs") -> {
                val q = query(ex)
                val bytes = clip(path.split("/")[5], q) ?: return error(ex, 404, "no recording")
                val id = UUID.randomUUID().toString()
                exportJobs[id] = ExportJob(bytes, q["end"]!!.toDouble() - q["start"]!!.toDouble())
                send(ex, 200, buildJsonObject { put("jobId", id) })
            }
            path.startsWith("/api/gateway/v1/export/jobs/") -> {
                val job = exportJobs[path.split("/")[6]] ?: return error(ex, 404, "no such job")
                when (path.substringAfterLast("/")) {
                    "status" -> send(ex, 200, buildJsonObject {
                        put("state", job.state); put("totalSeconds", job.seconds); put("outTimeSeconds", job.seconds)
                        put("fraction", if (job.state == "Done") 1.0 else 0.0)
                    })
                    "file" -> if (job.state == "Done") sendBytes(ex, "video/mp4", job.bytes) else error(ex, 409, "not ready")
                    "cancel" -> { job.state = "Canceled"; send(ex, 200, buildJsonObject { put("ok", true) }) }
                    else -> error(ex, 404, "not found")
                }
            }
            path == "/api/gateway/v1/analytics/events" && ex.requestMethod == "POST" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                fun str(o: JsonObject, k: String) = (o[k] as? JsonPrimitive)?.takeIf { it.isString }?.content
                val ids = req["cameraIds"]!!.jsonArray.map { it.jsonPrimitive.content }
                val found = events.filter { e ->
                    str(e, "cameraId") in ids &&
                        (str(req, "kind") == null || str(e, "kind") == str(req, "kind")) &&
                        (str(req, "className") == null || str(e, "className") == str(req, "className")) &&
                        java.time.Instant.parse(str(e, "startUtc")) in
                        java.time.Instant.parse(str(req, "fromUtc"))..java.time.Instant.parse(str(req, "toUtc"))
                }.take(req["limit"]?.jsonPrimitive?.int ?: 60)
                send(ex, 200, buildJsonArray { found.forEach { add(it) } })
            }
            // An event with its pictures (Base64), and the recorded piece that holds its moment.
            path == "/api/gateway/v1/analytics/detail" || path == "/api/gateway/v1/analytics/playback" -> {
                val id = Json.parseToJsonElement(body).jsonObject["id"]!!.jsonPrimitive.content
                val event = events.firstOrNull { it["id"]?.jsonPrimitive?.content == id } ?: return error(ex, 404, "no such event")
                val at = java.time.Instant.parse(event["startUtc"]!!.jsonPrimitive.content)
                val pieces = recordings.filter { it.cameraId == event["cameraId"]!!.jsonPrimitive.content }.mapNotNull { r ->
                    val midnight = java.time.LocalDate.parse(r.date).atStartOfDay().toInstant(java.time.ZoneOffset.ofHoursMinutes(3, 30))
                    val seek = (at.toEpochMilli() - midnight.toEpochMilli()) / 1000.0 - r.start
                    if (seek < 0 || seek > r.end - r.start) null else buildJsonObject {
                        put("segmentId", "${r.cameraId}_${r.date}_${r.start}"); put("localPath", ""); put("seekSeconds", seek)
                        put("startUtc", midnight.plusMillis((r.start * 1000).toLong()).toString())
                        put("endUtc", midnight.plusMillis((r.end * 1000).toLong()).toString())
                    }
                }
                fun base64(bytes: ByteArray?) = bytes?.let { java.util.Base64.getEncoder().encodeToString(it) }
                send(ex, 200, if (path.endsWith("playback")) buildJsonArray { pieces.forEach { add(it) } } else buildJsonObject {
                    put("event", event); put("image", base64(eventImages[id])); put("scene", base64(eventScenes[id]))
                    put("recordingAvailable", pieces.isNotEmpty())
                })
            }
            // Each camera, processing on or off, with the start of its newest event.
            path == "/api/gateway/v1/analytics/cameras" && ex.requestMethod == "POST" -> send(ex, 200, buildJsonArray {
                cameras.toSortedMap().forEach { (id, name) ->
                    add(buildJsonObject {
                        put("id", id); put("name", name); put("enabled", id in analyticsCameras)
                        events.filter { (it["cameraId"] as? JsonPrimitive)?.content == id }
                            .maxOfOrNull { (it["startUtc"] as JsonPrimitive).content }?.let { put("lastEventUtc", it) }
                    })
                }
            })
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
        listOfNotNull(ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "), query(ex)["token"]).any { it in tokens }

    private fun query(ex: HttpExchange): Map<String, String> = ex.requestURI.rawQuery.orEmpty().split("&")
        .filter { "=" in it }
        .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** The recorded bytes of one camera's pieces that overlap start..end of the date. */
    private fun clip(cameraId: String, q: Map<String, String>): ByteArray? {
        val from = q["start"]!!.toDouble()
        val to = q["end"]!!.toDouble()
        val pieces = recordings.filter { it.cameraId == cameraId && it.date == q["date"] && it.start < to && it.end > from }
        return pieces.sortedBy { it.start }.takeIf { it.isNotEmpty() }?.fold(ByteArray(0)) { all, it -> all + it.bytes }
    }

    private fun sendBytes(ex: HttpExchange, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }



    override fun close() = server.stop(0)
}
