/*
 * Holds the Compose state for one camera screen: analytics availability, recent face and plate
 * appearances, their pictures for the sighting viewer, and per-camera stream lists fetched in the background. checkCameraAnalytics must
 * run first, because loadAppearances does nothing until analyticsEnabled is true. Every server
 * call goes through AppContainer.repo with config, and without a config each method returns early.
 * Prefetches run in scope, share the loaded, failed and in-flight collections, and at most three
 * fetch at once.
 */
package app.media.ui

import app.common.IranTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.time.Instant
import java.time.OffsetDateTime
import net.torravan.dideban.viewer.data.AnalyticsCameraDto
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.AnalyticsPlaybackPartDto
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.AppearanceDto
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.eventDetail
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateListOf
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.player.VlcPlayer
import net.torravan.dideban.viewer.data.AnalyticsEventDetailDto

class CameraViewModel(
    val scope: CoroutineScope,
    val config: ServerConfig?,
    val cameraId: String,
) {
    val timeRange = mutableStateOf(TimeRange.H24)
    val facesEnabled = mutableStateOf(true)
    val eventsEnabled = mutableStateOf(true)
    val appearances = mutableStateOf<List<Appearance>>(emptyList())
    val loading = mutableStateOf(false)
    val message = mutableStateOf<String?>(null)
    /**
     * loadAppearances and EnabledWatcher act only on true, so the unknown state behaves like false
     * until checkCameraAnalytics sets it.
     */
    val analyticsEnabled = mutableStateOf<Boolean?>(null)   // null = unknown yet

    /**
     * A present key means a fetch finished, not that streams exist, because a non-OK result is
     * stored as an empty list.
     */
    val loadedCameras = SnapshotStateMap<String, List<AnalyticsPlaybackPartDto>>()
    /**
     * Holds the exception from the last fetch that threw for each id, and a later successful fetch
     * removes it.
     */
    val failedCameras = SnapshotStateMap<String, Exception>()
    /**
     * Blocks a second prefetch of an id while one is running, and entries are removed in finally
     * on success, failure or cancellation.
     */
    val inFlightCameras = LinkedHashSet<String>()
    val pendingCameras = ArrayDeque<String>()
    /**
     * Caps concurrent stream fetches at three, and any further launched prefetches suspend until a
     * permit frees.
     */
    private val prefetchLimiter = Semaphore(3)

    /** The sighting viewer's pictures by event id, and the ids whose pictures are being fetched. */
    val faceImages = SnapshotStateMap<String, Bitmap>()
    val sceneImages = SnapshotStateMap<String, Bitmap>()
    val loadingImages = mutableStateListOf<String>()

    /** The sightings as the lists show them now. */
    fun appearances(): List<Appearance> = appearances.value

    /**
     * Fetches a sighting's pictures (the face or plate and the scene come together) unless they are in or the
     * video is wanted; a failed fetch leaves them out, and the viewer says so.
     */
    suspend fun loadImage(appearance: Appearance, mode: SceneType) {
        val cfg = config ?: return
        val id = appearance.id
        if (mode == SceneType.Video || id in faceImages || id in sceneImages || id in loadingImages) return
        loadingImages += id
        try {
            val detail = (AppContainer.repo.analyticsDetail(cfg, id) as? OkResult<*>)?.value as AnalyticsEventDetailDto?
            fun decode(data: String?) = data?.let { Base64.decode(it, Base64.DEFAULT) }
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            decode(detail?.image)?.let { faceImages[id] = it }
            decode(detail?.scene)?.let { sceneImages[id] = it }
        } finally {
            loadingImages -= id
        }
    }

    /** Plays the recording of a sighting's moment; the message when it can't be had. */
    suspend fun startPlayback(id: String, player: VlcPlayer): String? {
        val url = fetchPlaybackUrl(id)
            ?: return "\u0648\u06cc\u062f\u06cc\u0648\u06cc \u0627\u06cc\u0646 \u0644\u062d\u0638\u0647 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a."
        player.openMedia(Uri.parse(url.url), url.startPositionMs)
        return null
    }

    /** An empty permission list grants every feature; without a config nothing is granted. */
    fun hasPermission(value: String): Boolean {
        val permissions = config
        return permissions != null &&
            (permissions.permissions.isEmpty() || permissions.permissions.contains(value))
    }

    /** Builds a playback URL and start position from the first part returned for the given id. */
    suspend fun fetchPlaybackUrl(cameraId: String): PlaybackUrl? {
        val cfg = config ?: return null
        val parts = AppContainer.repo.eventDetail(cameraId, cfg)
        // A non-OK result or an empty part list yields null, as does a missing config.
        val part = (parts as? OkResult)?.value?.firstOrNull() ?: return null

        val build = AppContainer.repo
            .buildRecordingUrl(cfg, this.cameraId, part.segmentId)

        // Seek is in seconds, so 12.5 becomes 12500 ms, and a negative offset is clamped to 0.
        val seek = (part.seekSeconds * 1000).toLong().coerceAtLeast(0L)

        return PlaybackUrl(startPositionMs = seek, url = build)
    }

    // Reloads the appearances every 15 seconds.
    suspend fun refreshAppearancesLoop() {
        // Loads immediately, then the loop never returns on its own and stops only when the
        // calling coroutine is cancelled.
        loadAppearances()
        while (true) {
            delay(15000)
            loadAppearances()
        }
    }

    @Suppress("SpellCheckingInspection")
    suspend fun checkCameraAnalytics() {
        val cfg = config ?: run {
            analyticsEnabled.value = false
            return
        }
        if (!hasPermission("ViewAnalytics")) {
            analyticsEnabled.value = false
            return
        }
        // A missing config or missing ViewAnalytics permission sets false without a server call,
        // and any non-OK dashboard result also means false.
        when (val result = AppContainer.repo.listAnalyticsCameras(cfg)) {
            is OkResult<*> -> {
                @Suppress("UNCHECKED_CAST")
                val cams = result.value as List<AnalyticsCameraDto>
                // This is a case-insensitive exact match, so cameraId cam1 matches a dashboard id
                // CAM1 but not CAM12, and that camera must also allow viewing.
                analyticsEnabled.value = cams.any {
                    it.id.equals(cameraId,
                        ignoreCase = true
                    ) && it.enabled
                }
            }
            else -> analyticsEnabled.value = false
        }
    }

    @Suppress("SpellCheckingInspection")
    suspend fun loadAppearances() {
        val cfg = config ?: return
        if (analyticsEnabled.value != true) return

        // Only show the spinner when there is nothing to show yet.
        loading.value = appearances.value.isEmpty()
        val now = Instant.now()
        // A 24-hour range moves the start back 86400 seconds, and both ends are sent as ISO-8601
        // instant strings.
        val from = now.minusSeconds((timeRange.value.hours * 3600).toLong())
        val results = mutableListOf<AppearanceDto>()
        var lastError: String? = null
        var fetchedAny = false

        if (facesEnabled.value) {
            if (!hasPermission("ViewFaces")) {
                lastError = "\u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u0634\u0627\u0647\u062f\u0647\u0654 \u0686\u0647\u0631\u0647\u200c\u0647\u0627 \u0631\u0627 \u0646\u062f\u0627\u0631\u06cc\u062f."
            } else {
                when (val fetchedFace = AppContainer.repo.searchRecordings(
                    cfg, cameraId, from.toString(), now.toString(), "face", null
                )) {
                    is OkResult<*> -> {
                        fetchedAny = true
                        @Suppress("UNCHECKED_CAST")
                        results.addAll(fetchedFace.value as List<AppearanceDto>)
                        lastError = null
                    }
                    else -> {
                        lastError = (fetchedFace as? ApiResult<*>)?.errorMessage
                    }
                }
            }
        }

        if (eventsEnabled.value) {
            when (val fetchedEvent = AppContainer.repo.searchRecordings(
                cfg, cameraId, from.toString(), now.toString(), "event", "plate"
            )) {
                is OkResult<*> -> {
                    fetchedAny = true
                    @Suppress("UNCHECKED_CAST")
                    results.addAll(fetchedEvent.value as List<AppearanceDto>)
                }
                else -> {
                    // A face error takes precedence, so the plate error is kept only when no error
                    // was recorded before it.
                    if (lastError == null) lastError = (fetchedEvent as? ApiResult<*>)?.errorMessage
                }
            }
        }

        // With both kinds off, the list is cleared and a fixed prompt is shown, regardless of any
        // fetch results.
        if (!facesEnabled.value && !eventsEnabled.value) {
            appearances.value = emptyList()
            message.value =
                "\u0686\u0647\u0631\u0647 \u06cc\u0627 \u067e\u0644\u0627\u06a9\u200c\u062e\u0648\u0627\u0646 \u0631\u0627 \u0627\u0632 \u0628\u0627\u0644\u0627\u06cc \u0635\u0641\u062d\u0647 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f."
        } else if (fetchedAny) {
            // Both result sets are merged, highest sortAnchor first, and cut to 60, so 50 faces
            // plus 30 plates keep only the top 60.
            val items = results.sortedByDescending { it.startUtc }.take(60).map {
                val isPlate = it.className == "plate"
                val label = if (isPlate) it.plateText else it.personName
                val owner = it.vehicleOwnerName
                Appearance(
                    id = it.id,
                    cameraName = it.cameraName,
                    time = try {
                        // An unparsable start gives a null time instead of failing the whole load.
                        OffsetDateTime
                            .parse(it.startUtc)
                            .atZoneSameInstant(IranTime.IRAN_OFFSET)
                            .toLocalDateTime()
                    } catch (_: Throwable) {
                        null
                    },
                    isPlate = isPlate,
                    subjectLabel = if (label != null && !label.isBlank()) label else null,
                    ownerName = if (owner != null && isPlate && !owner.isBlank()) owner else null,
                )
            }
            appearances.value = items
            message.value = null
        } else if (appearances.value.isEmpty()) {
            // Keep the last good data on failure; only report the error when nothing is shown.
            message.value = lastError
        }
        loading.value = false
    }

    @Suppress("SpellCheckingInspection")
    fun prefetchCamera(id: String, force: Boolean) {
        val cfg = config ?: return
        // Because && binds tighter than ||, this skips when id is in flight, or when it is loaded
        // and force is false and no failure is recorded.
        if (inFlightCameras.contains(id)
            || loadedCameras.containsKey(id)
            && (!force && !failedCameras.containsKey(id))
        ) return

        // The id is marked before launching, so a repeat call made before the coroutine starts
        // sees it as in flight.
        inFlightCameras += id
        scope.launch {
            try {
                prefetchLimiter.withPermit {
                    val param = AppContainer.repo.eventDetail(id, cfg)
                    loadedCameras[id] = (param as? OkResult)?.value ?: emptyList()
                    failedCameras.remove(id)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation propagates instead of being recorded as a failure.
                throw e
            } catch (e: Exception) {
                failedCameras[id] = e
            } finally {
                inFlightCameras -= id
            }
        }
    }
}
