/*
 * Routes camera-viewer operations to one of two backends per server: configs with isPatika go to
 * PatikaRepository, and all others go to ConnectionManager on Dispatchers.IO, usually through
 * connect. For p2p servers, connect can retry a call once against a directly resolved endpoint.
 * Server lists and settings are read from and written to SettingsStore, so the servers, activeServer
 * and activeServers flows all derive from one state. Clips downloaded from either backend end in
 * saveStreamToExports, which builds a file name and passes the byte stream to ExportStore,
 * reporting progress and turning any exception into a failed Result.
 */
package net.torravan.dideban.viewer.data

import android.content.Context
import app.common.IranTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import net.torravan.dideban.viewer.data.exports.CopyToFileJob
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore
import net.torravan.dideban.viewer.data.patika.ApiSuccess
import net.torravan.dideban.viewer.data.patika.PatikaFailure
import net.torravan.dideban.viewer.data.patika.PatikaMappers
import net.torravan.dideban.viewer.data.patika.PatikaRepository
import net.torravan.dideban.viewer.data.patika.PatikaSuccess
import net.torravan.dideban.viewer.data.patika.RecordingSegmentsFetcher
import okhttp3.Response
import java.io.File
import java.net.URLEncoder
import java.time.LocalDate
import java.util.regex.Pattern
import kotlin.Result

class CameraRepository internal constructor(
    internal val store: SettingsStore,
    internal val client: ConnectionManager,
    internal val json: Json,
    private val context: Context,
    private val patika: PatikaRepository,
    val exports: ExportStore,
) {
    /**
     * Used only by connect, to look up a direct endpoint after a p2p call fails with a network
     * error.
     */
    internal val p2p = DirectEndpointResolver(json)

    internal val patikaRepository get() = patika

    /**
     * The three flows below are projections of this single state, so each re-emits whenever the
     * store's state emits.
     */
    val state = store.state

    val servers: Flow<List<ServerConfig>> = state.map { it.servers }
    val activeServer: Flow<ServerConfig?> = state.map { it.activeServer }
    val activeServers: Flow<List<ServerConfig>> = state.map { it.activeServers }

    // Explicit callers pass "p2p"; "wan" is used when the mode is left out.
    suspend fun addServer(
        name: String,
        address: String,
        port: Int,
        username: String,
        password: String,
        displayName: String,
        mode: String = "wan",
        p2pServiceUrl: String? = null,
        p2pSerial: String? = null,
    ) = withContext(Dispatchers.IO) {
        // Login runs on Dispatchers.IO. The mode and the two p2p fields are passed through
        // unchanged, and the p2p fields stay null unless the caller supplies them.
        client.login(name, address, port, username, password, displayName, mode, p2pServiceUrl, p2pSerial)
    }

    /**
     * Adds a p2p server at an endpoint that the P2P service resolved: health, login and save, as
     * ConnectServerCoroutine does for an address.
     */
    suspend fun registerServer(
        name: String,
        host: String,
        port: Int,
        username: String,
        password: String,
        scheme: String,
        deviceSerial: String,
        dmsAddress: String,
    ) = withContext(
        Dispatchers.IO,
        ConnectServerCoroutine(name, host, port, username, password, scheme, "p2p", deviceSerial, dmsAddress, "", this),
    )

    suspend fun saveView(view: SavedView) = store.saveView(view)
    suspend fun loadSavedViews() = state.first().savedViews
    suspend fun setGridSize(size: Int) = store.setGridSize(size)
    suspend fun setThemeMode(mode: String) = store.setThemeMode(mode)
    suspend fun setStreamQuality(quality: String) = store.setStreamQuality(quality)
    suspend fun removeServer(id: String) = store.remove(id)
    suspend fun setDiscovery(enabled: Boolean) = store.setLocalDiscovery(enabled)
    suspend fun setSync(enabled: Boolean) = store.setSyncEnabled(enabled)
    suspend fun setActive(id: String) = store.setActive(id)
    /** Ticks or unticks a server in the active selection; the last ticked server stays. */
    suspend fun toggleServer(id: String) = store.updateStore(StoreStateUpdate(id, 0))
    /** Runs the guided tour again (the settings' guide card): the tour shows while it isn't marked completed. */
    suspend fun refresh() = store.updateStore { it.copy(tourCompleted = false) }
    suspend fun deleteView(id: String) = store.deleteView(id)
    suspend fun setLastCamera(id: String) = store.setLastCamera(id)
    suspend fun logout(id: String) {
        // The config is looked up before store.logout runs. A Patika server also gets a backend
        // logout, while other servers skip that step and only get the local logout.
        findServerById(id)?.let { config ->
            if (config.isPatika) patika.logout(config)
        }
        store.logout(id)
        // The cached connection for this id is dropped after the stored logout, so the client does
        // not keep the session under that id.
        client.removeConnection(id)
    }

    /**
     * Reads a single snapshot of the current list with first() and returns null when no server has
     * this id.
     */
    suspend fun findServerById(id: String) = servers.first().find { it.id == id }

    suspend fun getServerInfo(config: ServerConfig) = if (config.isPatika) {
        patika.getServerInfo(config)
    } else withContext(Dispatchers.IO) {
        // connect returns the config it finally used together with the result; only the result is
        // kept here.
        connect(this@CameraRepository, config) { client.getServerInfo(it) }.second
    }

    suspend fun listAnalyticsCameras(config: ServerConfig) = if (config.isPatika) {
        patika.listAnalyticsCameras(config)
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { server ->
            client.getConnection(server).let { c ->
                c.callApi("\u062f\u0631\u06cc\u0627\u0641\u062a \u0648\u0636\u0639\u06cc\u062a \u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f.") { c.api.listAnalyticsCameras(AnalyticsEmptyRequest()) }
            }
        }.second
    }

    /** An event's face (or plate) picture and its scene, Base64 (the processing tab's sighting viewer). */
    suspend fun analyticsDetail(config: ServerConfig, eventId: String) = if (config.isPatika) {
        net.torravan.dideban.viewer.data.patika.fetchEventDetail(patika, eventId, config).toErrorState()
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { server ->
            client.getConnection(server).let { c ->
                c.callApi("\u062f\u0631\u06cc\u0627\u0641\u062a \u062a\u0635\u0648\u06cc\u0631 \u0631\u0648\u06cc\u062f\u0627\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f.") { c.fetchAnalyticsId(eventId) }
            }
        }.second
    }

    /** A Patika device's own live views (its cameras, tiles per page and tour interval). */
    suspend fun loadDeviceViews(config: ServerConfig) =
        net.torravan.dideban.viewer.data.patika.LoadSegmentsBlock(patika, config)().toErrorState()

    suspend fun countSyncedServers(context: Context): Int {
        val deviceId = DeviceIdProvider.getDeviceId(context)
        // Only Patika servers are registered. With none configured, the loop does not run and the
        // count is 0.
        val s = store.state.first().servers.filter { it.isPatika }
        var count = 0
        for (config in s) {
            // Registrations run one after another, and a server counts only when registerDevice
            // returns true.
            if (patika.registerDevice(deviceId, config)) count++
        }
        return count
    }

    suspend fun listCameras(config: ServerConfig) = if (config.isPatika) {
        patika.cameraTree(config).toErrorState()
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { client.getCameras(it) }.second
    }

    suspend fun getCameraDetails(
        config: ServerConfig,
        cameraId: String
    ) = if (config.isPatika) {
        patika.cameraLiveStream(config, cameraId)
    } else withContext(Dispatchers.IO, LiveStreamSuspendLambda(this, config, cameraId))

    suspend fun getCameraStreams(
        config: ServerConfig,
        cameraId: String
    ) = if (config.isPatika) {
        patika.cameraStreams(config, cameraId)
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { client.getCameraStreams(it, cameraId) }.second
    }

    suspend fun sendPtz(
        config: ServerConfig,
        cameraId: String,
        request: PtzRequestDto
    ) = if (config.isPatika) {
        patika.sendPtz(request, config, cameraId).toErrorState()
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { client.sendPtz(it, cameraId, request) }.second
    }

    suspend fun callCameraAction(
        config: ServerConfig,
        cameraId: String,
        action: String,
    ) = if (config.isPatika) {
        patika.callCameraAction(config, cameraId, action)
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { client.callCameraAction(it, cameraId, action) }.second
    }

    suspend fun searchRecordings(
        config: ServerConfig,
        cameraId: String,
        start: String,
        end: String,
        slot: String,
        model: String?,
    ) = if (config.isPatika) {
        // The Patika branch reduces model to a flag that is true only for exactly "plate", and it
        // ignores slot. Both branches pass the same fixed 60 as the last argument.
        patika.searchMediaSegments(config, cameraId, start, end, model == "plate", 60)
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) {
            client.searchRecordings(it, cameraId, start, end, slot, model, 60)
        }.second
    }

    suspend fun fetchClipRange(
        config: ServerConfig,
        cameraId: String,
        cameraName: String,
        date: String,
        start: Double,
        end: Double,
        format: String,
        onProgress: (Long, Long?) -> Unit,
    ) = withContext(Dispatchers.IO) {
        if (config.isPatika) {
            exportClip(config, cameraId, cameraName, date, start, end, onProgress)
        } else {
            // use closes the response on both the error path and the success path, including after
            // the body has been streamed into the export.
            client.downloadRecording(config, cameraId, date, start, end, format).use { response ->
                if (!response.isSuccessful) {
                    // The HTTP status is mapped to a user-facing message. For example, 404 selects
                    // the no-recording message and an unlisted 500 gets the generic text with the
                    // code appended.
                    Result.failure(IllegalStateException(httpErrorMessage(response.code)))
                } else {
                    saveStreamToExports(response, cameraName, date, format, onProgress, start, end)
                }
            }
        }
    }

    /** The server a camera's playback is read from: the active server. */
    suspend fun serverFor(cameraId: String) = activeServer.first()

    /** A camera's recorded segments on one day. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadRecordings(config: ServerConfig, cameraId: String, date: LocalDate) = withContext(Dispatchers.IO) {
        if (config.isPatika) {
            val r = RecordingSegmentsFetcher(patika, config, cameraId, date.toString()).fetch()
            if (r is PatikaFailure) Result.failure(IllegalStateException(r.message))
            else Result.success((r as ApiSuccess).value as List<RecordingSegmentDto>)
        } else when (val r = serverRecordings(this@CameraRepository, config, cameraId, date.toString()).second) {
            is OkResult -> Result.success(r.value)
            else -> Result.failure(IllegalStateException(r.errorMessage))
        }
    }

    /** Starts a server export job over a range; the Result carries its job id. */
    suspend fun startExport(
        config: ServerConfig,
        cameraId: String,
        date: String,
        start: Double,
        end: Double,
        format: String,
    ) = withContext(Dispatchers.IO) { StartCameraExportJob(config, this@CameraRepository, cameraId, date, start, end, format)() }

    /** The state of a server export job, or null when it can't be read. */
    suspend fun fetchExportJobStatus(config: ServerConfig, jobId: String) = FetchExportJobStatus(this, jobId, config)()

    /** Downloads the file of a finished server export job into the exports. */
    suspend fun requestLiveStream(
        config: ServerConfig,
        jobId: String,
        cameraName: String,
        date: String,
        format: String,
        onProgress: (Long, Long?) -> Unit,
    ) = withContext(Dispatchers.IO) {
        downloadExportFile(config, cameraName, date, format, onProgress, jobId)
    }

    /** Downloads the recording of one range straight into the exports. */
    suspend fun requestRecordingClip(
        config: ServerConfig,
        cameraId: String,
        cameraName: String,
        date: String,
        start: Double,
        end: Double,
        onProgress: (Long, Long?) -> Unit,
        format: String,
    ) = withContext(Dispatchers.IO) {
        ExportCameraVideo(config, this@CameraRepository, cameraId, cameraName, date, start, end, onProgress, format)()
    }

    internal suspend fun exportClip(
        config: ServerConfig,
        serial: String,
        cameraName: String,
        date: String,
        startSeconds: Double,
        endSeconds: Double,
        onProgress: (Long, Long?) -> Unit,
    ): Result<File> {
        // An unparsable date fails early, before any request is made.
        val day = runCatching { LocalDate.parse(date) }.getOrNull()
            ?: return Result.failure(IllegalStateException("تاریخ معتبر نیست."))
        // The offsets are measured from midnight of that day at the Iran offset. For
        // example, startSeconds 3600.5 gives from = midnight plus 3,600,500 ms.
        val start = day.atStartOfDay().toInstant(IranTime.IRAN_OFFSET)
        val dayEnd = start.plusSeconds(86400)
        val from = start.plusMillis((startSeconds * 1000.0).toLong())
        val to = start.plusMillis((endSeconds * 1000.0).toLong())
        // A backend failure keeps its message in the Result. On success, the response is closed by
        // use after its body has been saved as an mp4 export.
        return when (val parts = patika.fetchPlaybackParts(serial, to, from, config)) {
            is PatikaFailure -> Result.failure(IllegalStateException(parts.message))
            is PatikaSuccess -> parts.value.use { response ->
                saveStreamToExports(
                    response,
                    name = cameraName,
                    date = date,
                    ext = "mp4",
                    onProgress = onProgress,
                    start = startSeconds,
                    end = endSeconds,
                )
            }
        }
    }

    suspend fun buildReviewUrl(
        config: ServerConfig,
        cameraId: String,
    ) = if (config.isPatika) {
        when (val result = patika.cameraLiveStream(config, cameraId)) {
            is ApiSuccess -> {
                val stream = result.value as LiveStreamDto
                // Two review streams are built from one live stream: the default uses the main
                // URL, and the second swaps in subUrl as its url and clears subUrl.
                OkResult(
                    ReviewContextDto(
                        config.permissions,
                        listOf(
                            ReviewStreamDto(name = "کیفیت بالا", stream = stream, isPrimary = true),
                            ReviewStreamDto(
                                name = "کیفیت سبک",
                                stream = stream.copy(rtspUrl = stream.gridRtspUrl!!, gridRtspUrl = null),
                            ),
                        )
                    )
                )
            }
            else -> result.toErrorState()
        }
    } else withContext(Dispatchers.IO, LoadReviewContextCoroutine(this, config, cameraId))

    fun buildRecordingUrl(
        server: ServerConfig,
        cameraId: String,
        segmentId: String,
    ): String = if (server.isPatika) {
        // This is the only branch that returns an empty string, which it does when Patika gives no
        // playback URL.
        patika.getPlaybackUrl(server, cameraId, segmentId, 0.0)?.first ?: ""
    } else {
        val session = client.getConnection(server)
        // The token is taken from the live session first, then the stored config, then an empty
        // string. It is URL-encoded as UTF-8 before being put into the query string.
        val token = session.token ?: server.token ?: ""
        "${server.baseUrl}api/gateway/v1/cameras/$cameraId/recordings/$segmentId/file" +
                "?token=${URLEncoder.encode(token, "UTF-8")}"
    }

    fun buildPlaybackInfo(
        server: ServerConfig,
        cameraId: String,
        segment: RecordingSegmentDto,
        seconds: Double,
    ): PlaybackSource? = if (!server.isPatika) {
        // Non-Patika playback always starts the file from the beginning and seeks to the position.
        // For example, seconds 12.5 gives startMs 12500.
        PlaybackSource(
            url = buildRecordingUrl(server, cameraId, segment.id),
            startMs = (seconds * 1000).toLong(),
            clockOffsetSec = 0.0,
            windowEndSec = null
        )
    } else {
        // A Patika segment id that parseSegmentRange cannot read gives null playback info.
        val window = PatikaMappers.parseSegmentRange(segment.id)

        if (window == null) {
            null
        } else {
            val baseMs = window.first
            // The Patika URL already starts at the requested position, so startMs is 0 and the
            // offset is kept as elapsed time. The duration is the pair's second value minus the
            // window's first value, in seconds; for example, 1,060,000 minus 1,000,000 gives 60.0.
            patika.getPlaybackUrl(server, cameraId, segment.id, seconds)?.let { response ->
                PlaybackSource(
                    url = response.first,
                    startMs = 0L,
                    clockOffsetSec = seconds,
                    windowEndSec = (response.second - baseMs) / 1000.0
                )
            }
        }
    }

    suspend fun fetchSnapshot(
        config: ServerConfig,
        cameraId: String,
    ) = if (config.isPatika) {
        patika.getSnapshot(config, cameraId)
    } else withContext(Dispatchers.IO) {
        connect(this@CameraRepository, config) { client.getSnapshot(it, cameraId) }.second
    }

    internal suspend fun saveStreamToExports(
        response: Response,
        name: String,
        date: String,
        ext: String,
        onProgress: (Long, Long?) -> Unit,
        start: Double?,
        end: Double?,
    ) = runCatching {
        // runCatching turns every exception here, including a missing body, into a failed Result.
        val responseBody = response.body!!
        // A length of 0 or less is treated as unknown and passed on as null.
        val size = responseBody.contentLength().takeIf { it > 0 }
        // Replaces the characters backslash, slash, colon, star, question mark, quote, less-than,
        // greater-than and pipe with underscores, so "Cam:1/Front" becomes "Cam_1_Front".
        val nameRegex = Pattern.compile("[\\\\/:*?\"<>|]")

        val safeName = nameRegex.matcher(name).replaceAll("_")

        // The sanitized name is cut to 40 characters and followed by the date and the current
        // epoch seconds. All exports get the Patika_ prefix, whichever backend produced them.
        val finalName = "Patika_${safeName.take(40)}" +
                "_${date}_${System.currentTimeMillis() / 1000}.$ext"
        val stream = responseBody.byteStream()
        val exportItem = ExportItem(
            file = finalName,
            cameraName = name,
            date = date,
            startSec = start,
            endSec = end,
            mime = if (ext == "mp4") "video/mp4" else "video/x-matroska",
        )

        // The stream is copied into the export store, and the Result carries the stored file.
        exports.getFile(CopyToFileJob(exports, exportItem, stream, onProgress, size).run())
    }

    companion object {
        /** Main path: try direct endpoint if the server is p2p and the first call fails with a network error. */
        internal suspend fun <T> connect(
            repo: CameraRepository,
            config: ServerConfig,
            block: suspend (ServerConfig) -> ApiResult<T>,
        ): Pair<ServerConfig, ApiResult<T>> {
            // The call is always made once against the stored config. A fallback is tried only for
            // p2p mode with a NetworkError and both p2p fields non-blank.
            val first = block(config)
            val serviceUrl = config.p2pServiceUrl
            val userSerial = config.p2pSerial
            if (config.connectionType != "p2p" || first !is NetworkError ||
                serviceUrl.isNullOrBlank() || userSerial.isNullOrBlank()
            ) {
                return config to first
            }
            val resolved = repo.p2p.resolveEndpoint(serviceUrl, userSerial)
            // If the endpoint cannot be resolved, the original network error is returned with the
            // original config.
            if (resolved !is OkResult) {
                return config to first
            }
            val ep = resolved.value
            // Only host, port and scheme change; the id and credentials stay the same.
            val direct = config.copy(host = ep.host, port = ep.port, scheme = ep.scheme)
            // The new endpoint is persisted, and the old cached connection dropped, only when the
            // base URL actually differs.
            if (direct.baseUrl != config.baseUrl) {
                repo.store.saveConfig(direct)
                repo.client.removeConnection(config.id)
            }
            // The call is retried exactly once against the direct config, and that second result
            // is returned even if it also fails.
            return direct to block(direct)
        }
    }
}

/**
 * Only 401, 403, 404, 409 and 429 have their own messages, and any other code falls back to the
 * generic message.
 */
internal fun httpErrorMessage(code: Int) = when (code) {
            403 -> "اجازه\u0654 خروجی\u200cگیری ندارید."
            401 -> "نشست شما منقضی شده است؛ دوباره وارد شوید."
            404 -> "برای این بازه ضبطی وجود ندارد."
            409 -> "خروجی هنوز آماده نیست."
            429 -> "سرور در حال آماده\u200cسازی یک خروجی دیگر است؛ کمی بعد تلاش کنید."
            else -> "دریافت خروجی ناموفق بود (کد $code)."
}

/** The repository's parts, for the job functions in other files. */
internal fun clientOf(repo: CameraRepository) = repo.client
internal fun serverStoreOf(repo: CameraRepository) = repo.store
internal fun resolverOf(repo: CameraRepository) = repo.p2p
