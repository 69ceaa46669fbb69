/*
 * Backs a camera's recordings and export screen: it loads the recording server and that day's
 * segments, keeps timeline zoom and playhead state, and runs exports. All of this lives in one
 * PlaybackUiState held in a MutableStateFlow, which every method changes through update and the UI
 * reads through stateFlow. The init block must resolve the server before refresh can load
 * segments, since refresh does nothing without one. An export starts a job on the server, polls it
 * until it finishes, then downloads the result while the progress fields are updated.
 */
package app.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.IranTime
import app.common.PersianFormatter
import app.date.DateRange
import java.time.LocalDate
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ExportProgress
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.RecordingSegmentDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import net.torravan.dideban.viewer.data.cancelExportJob

class ExportViewModel @JvmOverloads constructor(
    val cameraId: String,
    val cameraName: String,
    val serverId: String? = null,
) : ViewModel() {
    val recordingRepository = AppContainer.repo
    /**
     * Holds the coroutine of the latest export started by exportSelection, so it can be tracked or
     * cancelled.
     */
    var job: Job? = null
    var dateRange: DateRange? = null
    /**
     * Holds the server job id of the current export; it is cleared when an export starts and set
     * once the server accepts it.
     */
    var lastSelection: String? = null
    var pendingJob: Job? = null
    var selecting = false

    /**
     * The one mutable copy of the screen state, built with positional arguments. All changes go
     * through update so concurrent coroutines don't lose each other's writes.
     */
    val state =
        MutableStateFlow(
            PlaybackUiState(
                null, "", 25.0, emptySet(), LocalDate.now(IranTime.IRAN_OFFSET), emptyList(), emptySet(),
                false, true, null, 0.0, 0L, 0.0, 86400.0, false, null, 0.0, null, 1.0f, false, 0.0, 3600.0,
                false, ExportStage.Preparing, 0f, null, 0L, null, 0, "", 0L, 0L, 0.0, 0.0, 0.0, null, null,
            ),
        )

    val stateFlow: StateFlow<PlaybackUiState> = state.asStateFlow()

    val cache = LinkedHashMap<Any, Any>()

    init {
        viewModelScope.launch {
            // The server is fetched and stored first, because refresh returns early while
            // state.server is null.
            // The route's server; the active one when none is named.
            val server = serverId?.let { recordingRepository.findServerById(it) } ?: recordingRepository.serverFor(cameraId)
            // A camera named by its id alone takes its name from the server's tree.
            val tree = server?.let { (recordingRepository.listCameras(it) as? OkResult<*>)?.value as? TreeDto }
            val name = tree?.run { (nvrs.flatMap { it.cameras } + folders.flatMap { it.cameras } + looseCameras).firstOrNull { it.id == cameraId }?.name }
            state.update { it.copy(server = server, cameraName = name ?: cameraName, permissions = server?.permissions.orEmpty().toSet()) }
            refresh()
        }
    }

    // Polls the server-side export job until it ends, then downloads the finished file.
    suspend fun runExportJob(server: ServerConfig, id: String, dataset: String, from: String, to: String): Result<Any?> {
        // Counts consecutive polls that returned no status; any real status resets it, so only 12
        // misses in a row, about 8.4 seconds at 700 ms each, end the export with a failure.
        var emptyPolls = 0
        while (true) {
            val ev = withContext(Dispatchers.IO) { recordingRepository.fetchExportJobStatus(server, id) }
            if (ev == null) {
                if (++emptyPolls >= 12) return Result.failure(IllegalStateException("ارتباط با سرور برای پیگیری وضعیت خروجی قطع شد."))
                delay(700)
                continue
            }
            emptyPolls = 0
            // Mirrors each status into the progress fields. The fraction is clamped to 0..1. Total
            // frames are cameraFps × totalSeconds, so 25 fps and 120 s give 3000. A non-positive
            // totalSeconds keeps the earlier totals.
            state.update { cur ->
                cur.copy(
                    exportPhase = if (ev.state == "Queued") ExportStage.Preparing else ExportStage.Encoding,
                    exportProgress = ev.fraction.toFloat().coerceIn(0f, 1f),
                    exportFrames = ev.frames,
                    exportTotalFrames = if (ev.totalSeconds > 0) (cur.cameraFps * ev.totalSeconds).toLong() else cur.exportTotalFrames,
                    exportOutTimeSec = ev.outTimeSeconds,
                    exportTotalSec = if (ev.totalSeconds > 0) ev.totalSeconds else cur.exportTotalSec,
                    exportSpeed = ev.speed,
                )
            }
            // Queued and Running keep polling. Any terminal or unknown state returns from the
            // loop, so this while (true) ends only through a return.
            when (ev.state) {
                "Queued", "Running" -> delay(700)
                "Done" -> {
                    // Progress is reset to the download stage before the transfer begins, so the
                    // bar doesn't show the encoding fraction as download progress.
                    state.update {
                        it.copy(
                            exportPhase = ExportStage.Downloading,
                            exportProgress = 0f,
                            exportBytes = 0L,
                            exportTotalBytes = null,
                        )
                    }
                    // The callback reports downloaded and total bytes, with total possibly null,
                    // and its result becomes the export's result.
                    return recordingRepository.requestLiveStream(server, id, dataset, from, to) { downloaded: Long, total: Long? ->
                        state.update { it.copy(exportBytes = downloaded, exportTotalBytes = total) }
                    }
                }
                "Failed" -> return Result.failure(IllegalStateException(ev.error ?: "خروجی ناموفق بود."))
                "Canceled" -> return Result.failure(IllegalStateException("خروجی لغو شد."))
                else -> return Result.failure(IllegalStateException("ارتباط با سرور برای پیگیری وضعیت خروجی قطع شد."))
            }
        }
    }

    fun estimateSize(startSec: Double, endSec: Double): Long? = sumSizeInRange(startSec, endSec)

    /** Counts the seconds of a running export into exportElapsedSec until its job is cancelled. */
    suspend fun trackExportProgress() {
        while (true) {
            delay(1000)
            state.update { it.copy(exportElapsedSec = it.exportElapsedSec + 1) }
        }
    }

    /** A direct download's progress; without a length from the server the estimate stands for the total. */
    fun onDownloadProgress(progress: ExportProgress, estimatedBytes: Long?) =
        ExportProgressCallback()(if (progress.total == null) progress.copy(total = estimatedBytes) else progress)

    // Sums segment sizes, weighting each by the share of its duration inside the range.
    fun sumSizeInRange(rangeStart: Double, rangeEnd: Double): Long? {
        // For example, a 60 MB segment covering 0–600 s and a range of 300–900 s overlap for 300
        // of its 600 seconds, which adds 30 MB. Segments without sizeBytes or with zero length add
        // nothing.
        var total = 0.0
        for (seg in state.value.segments) {
            val size = seg.sizeBytes ?: continue
            val (segStart, segEnd) = getSegmentRange(seg)
            val overlapStart = max(segStart, rangeStart)
            val overlapEnd = min(segEnd, rangeEnd)
            val duration = segEnd - segStart
            if (overlapEnd > overlapStart && duration > 0.0) {
                total += size * ((overlapEnd - overlapStart) / duration)
            }
        }
        // Returns null rather than zero when nothing overlaps or no sizes are known.
        return total.toLong().takeIf { it > 0 }
    }

    fun refresh() {
        val server = state.value.server ?: return
        // The loading flag is set and the old error cleared before the request, so the UI shows
        // progress at once.
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val result = recordingRepository.loadRecordings(server, cameraId, state.value.date)
            state.update {
                it.copy(
                    loading = false,
                    segments = result.getOrDefault(it.segments),
                    error = result.exceptionOrNull()?.message,
                )
            }
        }
    }

    // Earliest non-lost segment that starts after the given time.
    fun findSegmentAfter(timeSec: Double): RecordingSegmentDto? {
        val segments = state.value.segments
        val date = state.value.date
        // Current epoch seconds are passed to segmentBounds along with the date.
        val nowSec = System.currentTimeMillis() / 1000
        // Segments with status "lost" are skipped. Only starts strictly after timeSec count, so a
        // segment starting exactly at the playhead is not returned.
        return segments
            .filter { it.source != "lost" }
            .map { it to TimelineMath.segmentRange(date, it, nowSec).first }
            .filter { it.second > timeSec }
            .minByOrNull { it.second }
            ?.first
    }

    fun setCurrentTime(timeSec: Double, isPlaying: Boolean) {
        state.update {
            // The time is clamped to one day. Playing starts only with the PlaybackRecordings
            // permission. seekEpoch changes on every call, even for the same time.
            it.copy(
                playheadSec = timeSec.coerceIn(0.0, 86400.0),
                playing = if (isPlaying) it.permissions.contains("PlaybackRecordings") else it.playing,
                seekEpoch = it.seekEpoch + 1,
            )
        }
    }

    fun getSegmentRange(segment: RecordingSegmentDto): Pair<Double, Double> =
        TimelineMath.segmentRange(state.value.date, segment, System.currentTimeMillis() / 1000)

    fun setPlaybackEnabled(enabled: Boolean) {
        // Disabling always stops playback, while enabling still needs the permission.
        state.update { it.copy(playing = if (enabled) it.permissions.contains("PlaybackRecordings") else false) }
    }

    fun setVisibleRange(startSec: Double, spanSec: Double) {
        state.update {
            // The span is clamped first, then the start, so the window stays inside the day. A
            // span of 3600 with a start of 84000 moves the start to 82800.
            val span = spanSec.coerceIn(0.5, 86400.0)
            it.copy(viewStartSec = startSec.coerceIn(0.0, 86400.0 - span), viewSpanSec = span)
        }
    }

    fun exportSelection(destinationUriString: String, includeOverlays: Boolean) {
        val s = state.value
        val server = s.server ?: return
        val clipStart = s.clipStartSec
        val clipEnd = s.clipEndSec
        val wasClipMode = s.clipMode
        // In clip mode the endpoints are sorted, so a clip dragged backwards still gives start <
        // end. Otherwise the whole day is exported.
        val (startSec, endSec) = if (wasClipMode) min(clipStart, clipEnd) to max(clipStart, clipEnd) else 0.0 to 86400.0
        // A range shorter than one second stops here with a prompt message and starts no export;
        // otherwise this builds the range label.
        val overlayComment = (endSec - startSec).takeIf { !(it < 1.0) }?.let {
            if (wasClipMode) "بازهٔ ${PersianFormatter.formatDuration(startSec)} تا ${PersianFormatter.formatDuration(endSec)}"
            else "کل روز ${PersianFormatter.gregorianToJalali(s.date).format()}"
        } ?: run {
            state.update { it.copy(exportMessage = "بازهٔ برش را روی خط زمانی مشخص کنید.") }
            return
        }
        val durationSec = endSec - startSec
        state.update {
            it.copy(
                exporting = true, exportMessage = null,
                exportPhase = ExportStage.Preparing, exportProgress = 0f,
                exportBytes = 0L, exportTotalBytes = null, exportElapsedSec = 0,
                exportFrames = 0L,
                exportTotalFrames = (s.cameraFps * durationSec).toLong(),
                exportOutTimeSec = 0.0,
                exportTotalSec = durationSec,
                exportSpeed = 0.0,
                exportRangeLabel = overlayComment,
            )
        }
        lastSelection = null
        job = viewModelScope.launch {
            val result = recordingRepository
                .startExport(server, cameraId, s.dateText, startSec, endSec, destinationUriString)
                .fold(
                    onSuccess = { jobId ->
                        lastSelection = jobId
                        runExportJob(server, jobId!!, cameraName, s.dateText, destinationUriString)
                    },
                    onFailure = { Result.failure(it) },
                )
            // Runs on both success and failure. It clears the exporting flag and shows the failure
            // message, or null on success.
            state.update {
                it.copy(exporting = false, exportMessage = result.exceptionOrNull()?.message)
            }
        }
    }

    /** Sets the clip's two ends, each clamped to the day (moved out of the R8 bag FunctionReferenceAdapter, kind 2). */
    fun setClip(start: Double, end: Double) {
        state.update { it.copy(clipStartSec = start.coerceIn(0.0, 86400.0), clipEndSec = end.coerceIn(0.0, 86400.0)) }
    }

    /**
     * Marks which of [days] days from [start] have recordings, for the calendar (moved out of the
     * R8 bag FunctionReferenceAdapter, kind 3). Needs a server, the PlaybackRecordings permission
     * and 1 to 31 days; a range loaded before is shown from the cache.
     */
    fun loadCalendarMonth(start: LocalDate, days: Int) {
        val server = state.value.server
        if (server != null && state.value.permissions.contains("PlaybackRecordings") && days in 1..31) {
            // The cache key joins camera id, start date and count, so each camera and range has
            // its own cached entry. The count is inclusive: 7 ends six days after start.
            val rangeKey = "$cameraId:$start:$days"
            dateRange = DateRange(start, start.plusDays((days - 1).toLong()))
            @Suppress("UNCHECKED_CAST")
            val cached = cache[rangeKey] as Set<LocalDate>?
            // A cache hit still cancels any running load, so an earlier one doesn't overwrite it.
            pendingJob?.cancel()
            if (cached != null) {
                state.update { it.copy(recordedDays = cached, calendarLoading = false) }
            } else {
                state.update { it.copy(recordedDays = emptySet(), calendarLoading = true) }
                pendingJob = viewModelScope.launch { loadRecordedDays(this, days, this@ExportViewModel, rangeKey, start, server) }
            }
        }
    }

    /**
     * Steps to the next playback speed of a fixed list and wraps around; a speed missing from the
     * list resets to the first (moved out of the R8 bag DispatchingFunctionAdapter, kind 7).
     */
    fun cycleSpeed() {
        val speeds = listOf(0.25f, 0.5f, 1f, 2f, 4f)
        state.update { it.copy(speed = speeds[(speeds.indexOf(it.speed) + 1) % speeds.size]) }
    }

    /** Pauses for a scrub and remembers in [selecting] whether playback was running (DispatchingFunctionAdapter, kind 8). */
    fun beginScrub() {
        selecting = state.value.playing
        state.update { it.copy(playing = false) }
    }

    /**
     * Stops the running export: cancels its coroutine and, when the server had accepted a job,
     * asks the server to cancel it too (DispatchingFunctionAdapter, kind 6).
     */
    fun cancelExport() {
        job?.cancel(null)
        val server = state.value.server
        val selection = lastSelection
        if (server != null && selection != null) {
            viewModelScope.launch { recordingRepository.cancelExportJob(selection, server) }
        }
        lastSelection = null
        state.update { it.copy(exporting = false, exportMessage = "خروجی لغو شد.") }
    }

    /**
     * Leaves clip mode, or enters it with a clip of a quarter of the visible span (30 s up to 30
     * min on Patika or an hour elsewhere) centred on the playhead and shifted inside the visible
     * window; entering pauses playback (DispatchingFunctionAdapter, kind 9).
     */
    fun toggleClipMode() {
        state.update { st ->
            if (st.clipMode) {
                st.copy(clipMode = false)
            } else {
                val span = (st.viewSpanSec * 0.25).coerceIn(30.0, if (st.server?.isPatika == true) 1800.0 else 3600.0)
                // Playhead 1010 with a 100 s clip gives 960..1060; a view starting at 1000
                // shifts it to 1000..1100.
                var s = st.playheadSec - span / 2
                var e = st.playheadSec + span / 2
                var end = st.viewSpanSec + st.viewStartSec
                if (s < st.viewStartSec) {
                    e += st.viewStartSec - s
                    s = st.viewStartSec
                }
                if (e > end) s -= e - end else end = e
                st.copy(playing = false, clipMode = true, clipStartSec = s.coerceIn(0.0, 86400.0), clipEndSec = end.coerceIn(0.0, 86400.0))
            }
        }
    }

    // Zooms the visible window by the factor while keeping the given time at the same relative position.
    fun zoomTo(factor: Double, centerSec: Double) {
        val current = state.value
        val nextSpan = current.viewSpanSec.times(factor).coerceIn(0.5, 86400.0)
        // The center's relative position in the current window is kept. Start 0, span 3600, center
        // 1800 and factor 0.5 give span 1800, ratio 0.5 and a new start of 900.
        val ratio = ((centerSec - current.viewStartSec) / current.viewSpanSec).coerceIn(0.0, 1.0)
        setVisibleRange(centerSec - nextSpan * ratio, nextSpan)
    }
}
