/*
 * The playback screen of one camera (route playback/{serverId}/{cameraId}): a day's recordings on a
 * zoomable timeline under the player, with the Jalali calendar, ±10 s, the next segment, play and
 * pause, the speed, clip selection and the export of a clip to the exports library, the gallery or
 * the cloud. It is written from the pieces that the given code names around it: ExportViewModel
 * holds the state, PlaybackSync/trackPlayhead/PlaybackPoller keep the player and the playhead in
 * step, TimelineBar draws the timeline (TimelineRenderer) and takes its gestures
 * (dragStart/loadSegments/ClockOffsetCorrector), and SaveExportJob runs an export. ChartContent,
 * DateRangeContent, ExportContent and TextActionContent restart TimelineBar, DatePickerDialog,
 * CameraStatusRow and InfoRow.
 */
package app.alerts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.IranTime
import app.common.JalaliDate
import app.common.PersianFormatter
import app.player.VlcPlayer
import net.torravan.dideban.viewer.data.RecordingSegmentDto
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import player.VideoScale
import player.VideoSurface

@Composable
fun PlaybackScreen(serverId: String, cameraId: String, onBack: () -> Unit, onHome: () -> Unit) {
    val context = LocalContext.current
    // The route carries the camera's id only; the view model looks up its name on the route's server.
    val vm = viewModel(key = "playback/$serverId/$cameraId") { ExportViewModel(cameraId, cameraId, serverId) }
    val ui by vm.stateFlow.collectAsState()
    // The pieces below read the state through one holder, as the given code passes it.
    val uiState = remember { mutableStateOf(ui) }
    uiState.value = ui
    val player = remember { VlcPlayer(context) }
    val exportDialog = remember { mutableIntStateOf(0) }
    DisposableEffect(player) { onDispose { player.release() } }

    // Reloads the player on every seek, pause or resume, and follows it while it plays.
    val loadedEpoch = remember { mutableStateOf(-1L) }
    val seekTarget = remember { mutableStateOf<Double?>(null) }
    val seekTime = remember { mutableStateOf(0L) }
    LaunchedEffect(ui.playing, ui.seekEpoch) {
        PlaybackSync(player, vm, uiState, loadedEpoch, seekTarget, seekTime)()
        trackPlayhead(player, vm, uiState, seekTarget, seekTime)
    }
    val enabled = remember { mutableStateOf(1) }
    LaunchedEffect(ui.loadedSegmentId) { PlaybackPoller(vm, enabled, uiState, player)() }
    // At the end of the media the next part of the segment, or the next segment, is loaded.
    LaunchedEffect(player.getState()) {
        if (player.getState() == app.player.PlayerState.Ended && uiState.value.playing) ViewerAction(vm, 2)()
    }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت") }
            Text(ui.cameraName, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, maxLines = 1)
            TextButton(onClick = { vm.state.update { it.copy(showDatePicker = true) } }) {
                ContentLambda.CalendarIconContent.invoke(currentComposer, 0)
                Text(" " + PersianFormatter.gregorianToJalali(ui.date).format())
            }
            IconButton(onClick = onHome) { Icon(Icons.Filled.Home, "خانه") }
        }
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black), contentAlignment = Alignment.Center) {
            VideoSurface(player, Modifier.fillMaxSize(), VideoScale.Fit)
            if (ui.loading) CircularProgressIndicator()
            ui.error?.let { InfoRow("پخش ممکن نشد", it, onBack) }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = ViewerAction(vm, 0)) { ContentLambda.PrevDayIconContent.invoke(currentComposer, 0) }
            IconButton(onClick = { PlaybackAction(vm, uiState, 0).invoke() }) {
                Icon(if (ui.playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (ui.playing) "توقف" else "پخش")
            }
            IconButton(onClick = ViewerAction(vm, 1)) { ContentLambda.NextDayIconContent.invoke(currentComposer, 0) }
            IconButton(onClick = ViewerAction(vm, 2)) { Icon(Icons.Filled.SkipNext, "بخش بعدی") }
            TextButton(onClick = {
                vm.cycleSpeed()
                player.rate.value = vm.stateFlow.value.speed
                if (!player.released) player.mediaPlayer.setRate(vm.stateFlow.value.speed)
            }) { Text("×" + ui.speed) }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            CameraStatusRow("بزرگ‌نمایی خط زمانی", Icons.Filled.ZoomIn, 24, ui.viewSpanSec > 0.501, null, 0) { PlaybackAction(vm, uiState, 1).invoke() }
            CameraStatusRow("کوچک‌نمایی خط زمانی", Icons.Filled.ZoomOut, 24, ui.viewSpanSec < 86400.0, null, 0) { PlaybackAction(vm, uiState, 2).invoke() }
            Box(Modifier.weight(1f))
            if (ui.permissions.contains("ExportRecordings") && ui.permissions.contains("PlaybackRecordings")) {
                CameraStatusRow(if (ui.clipMode) "لغو انتخاب برش" else "انتخاب بازهٔ برش", Icons.Filled.ContentCut, 24, true, ui.clipMode, 0) { vm.toggleClipMode() }
                CameraStatusRow("دریافت خروجی", Icons.Filled.Download, 24, !ui.exporting, null, 0) { exportDialog.value = 1 }
            }
        }
        TimelineBar(
            ui.date, ui.segments, ui.viewStartSec, ui.viewSpanSec, 86400.0 / ui.viewSpanSec, ui.clipMode, ui.clipStartSec,
            ui.clipEndSec, ui.playheadSec, { vm.beginScrub() }, { vm.setVisibleRange(it, vm.stateFlow.value.viewSpanSec) },
            { vm.setCurrentTime(it, true) }, { a, b -> vm.setClip(a, b) }, { f, c -> vm.zoomTo(f, c) },
            Modifier.fillMaxWidth().height(96.dp),
        )
        ui.exportMessage?.let { Text(it, Modifier.padding(12.dp), style = MaterialTheme.typography.bodySmall) }
    }

    if (ui.showDatePicker) {
        DatePickerDialog(ui.date, ui.recordedDays, ui.calendarLoading, { start, days -> vm.loadCalendarMonth(start, days) },
            { vm.state.update { it.copy(showDatePicker = false) } }, vm.ExportDayCallback())
    }
    ExportDialogs(vm, ui, exportDialog)
}

/** The range's summary, then where to save it, then the export's progress with its cancel. */
@Composable
private fun ExportDialogs(vm: ExportViewModel, ui: PlaybackUiState, exportDialog: MutableIntState) {
    // exportDialog: 0 none open, 1 the range, 2 where to save.
    // Without a clip the whole day is exported.
    val start = if (ui.clipMode) min(ui.clipStartSec, ui.clipEndSec) else 0.0
    val end = if (ui.clipMode) max(ui.clipStartSec, ui.clipEndSec) else 86400.0
    when (exportDialog.intValue) {
        1 -> AlertDialog(
            onDismissRequest = { exportDialog.intValue = 0 },
            title = { ContentLambda.RotateContent.invoke(currentComposer, 0) },
            text = { DurationSummaryContent(start, end, vm.estimateSize(start, end)) },
            confirmButton = { TextButton(onClick = { exportDialog.intValue = 2 }, content = DownloadButtonContent) },
            dismissButton = { TextButton(onClick = { exportDialog.intValue = 0 }, content = CancelButtonContentAlt) },
        )
        2 -> AlertDialog(
            onDismissRequest = { exportDialog.intValue = 0 },
            title = { ContentLambda.SaveLocationContent.invoke(currentComposer, 0) },
            text = { ContentLambda.SaveLinkInfoContent.invoke(currentComposer, 0) },
            confirmButton = { TextButton(onClick = { startExport(vm, exportDialog, start, end, true) }, content = CloudButtonContent) },
            dismissButton = { TextButton(onClick = { startExport(vm, exportDialog, start, end, false) }, content = DeviceGalleryButtonContent) },
        )
    }
    if (ui.exporting) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(ui.exportRangeLabel) },
            text = {
                Column {
                    Text(PersianFormatter.formatDuration(ui.exportElapsedSec.toDouble()))
                    LinearProgressIndicator(progress = { ui.exportProgress }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
                }
            },
            confirmButton = { TextButton(onClick = { vm.cancelExport() }, content = AbortButtonContent) },
        )
    }
}

/** Starts [SaveExportJob] over [start]..[end] from the state as it stands; [toCloud] queues the export for the cloud. */
private fun startExport(vm: ExportViewModel, exportDialog: MutableIntState, start: Double, end: Double, toCloud: Boolean) {
    exportDialog.intValue = 0
    val s = vm.stateFlow.value
    val server = s.server ?: return
    vm.state.update {
        it.copy(
            exporting = true, exportMessage = null, exportPhase = ExportStage.Preparing, exportProgress = 0f,
            exportBytes = 0L, exportTotalBytes = null, exportElapsedSec = 0,
            exportRangeLabel = "${PersianFormatter.formatDuration(start)} - ${PersianFormatter.formatDuration(end)}",
        )
    }
    vm.job = vm.viewModelScope.launch(block = vm.SaveExportJob(server, s, start, end, "mp4", toCloud))
}

/**
 * The day's timeline: a window of [viewSpanSec] seconds from [viewStartSec] drawn by
 * TimelineRenderer at [zoom], with the clip and the playhead. A drag scrubs (after
 * [onScrubStart]) and ends in [onSeek], pans ([onViewStart]) or moves the clip ([onClip]); a tap
 * seeks or moves the nearer clip end, a double tap or a pinch zooms ([onZoom]: factor and centre).
 */
@Composable
fun TimelineBar(
    date: LocalDate,
    segments: List<RecordingSegmentDto>,
    viewStartSec: Double,
    viewSpanSec: Double,
    zoom: Double,
    clipMode: Boolean,
    clipStartSec: Double,
    clipEndSec: Double,
    playheadSec: Double,
    onScrubStart: () -> Unit,
    onViewStart: (Double) -> Unit,
    onSeek: (Double) -> Unit,
    onClip: (Double, Double) -> Unit,
    onZoom: (Double, Double) -> Unit,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    val viewStart = remember { mutableDoubleStateOf(viewStartSec) }
    val span = remember { mutableDoubleStateOf(viewSpanSec) }
    val cursor = remember { mutableDoubleStateOf(playheadSec) }
    LaunchedEffect(viewStartSec, viewSpanSec) {
        viewStart.doubleValue = viewStartSec
        span.doubleValue = viewSpanSec
    }
    LaunchedEffect(playheadSec) { cursor.doubleValue = playheadSec }
    val clipStart = rememberUpdatedState(clipStartSec)
    val clipEnd = rememberUpdatedState(clipEndSec)
    val playhead = rememberUpdatedState(playheadSec)
    val scrubStart = rememberUpdatedState(onScrubStart)
    val viewStartChange = rememberUpdatedState(onViewStart)
    val seek = rememberUpdatedState(onSeek)
    val clip = rememberUpdatedState(onClip)
    // The tap pieces read their values from mutable holders.
    val zoomHolder = remember { mutableStateOf<Any?>(null) }.apply { value = onZoom }
    val tapClipStart = remember { mutableStateOf<Any?>(null) }.apply { value = clipStartSec }
    val tapClipEnd = remember { mutableStateOf<Any?>(null) }.apply { value = clipEndSec }
    val tapClip = remember { mutableStateOf<Any?>(null) }.apply { value = onClip }
    val tapSeek = remember { mutableStateOf<Any?>(null) }.apply { value = onSeek }
    val pinch = remember { mutableStateOf(onZoom) }.apply { value = onZoom }
    val colors = MaterialTheme.colorScheme
    Canvas(
        modifier.semantics { contentDescription = "خط زمانی" }
            .pointerInput(clipMode) {
                dragStart(density, viewStart, span, clipStart, clipEnd, clipMode, playhead, cursor, scrubStart, viewStartChange, seek, clip)
            }
            .pointerInput(clipMode) {
                loadSegments(this, zoomHolder, viewStart, span, clipMode, tapClipStart, tapClipEnd, tapClip, tapSeek)
            }
            .pointerInput(Unit) { awaitEachGesture(ClockOffsetCorrector(viewStart, span, pinch)::invoke) },
        onDraw = TimelineRenderer(
            viewStart, span, cursor, zoom, density, colors.onSurface, colors.onSurface, colors.surfaceVariant,
            segments, clipMode, clipStartSec, clipEndSec, colors.primary, date, System.currentTimeMillis() / 1000,
        ),
    )
}

/**
 * The Jalali calendar of recordings: a month with a dot under each recorded day. [onDateChange]
 * loads a shown month's recorded days (its first day and length), [onLiveClick] closes it,
 * [onRefreshClick] picks a day.
 */
@Composable
fun DatePickerDialog(
    currentDate: LocalDate,
    datesWithData: Set<LocalDate>,
    hasCamera: Boolean,
    onDateChange: (LocalDate, Int) -> Unit,
    onLiveClick: () -> Unit,
    onRefreshClick: (LocalDate) -> Unit,
) {
    val selected = PersianFormatter.gregorianToJalali(currentDate)
    val year = remember { mutableStateOf(selected.year) }
    val month = remember { mutableStateOf(selected.month) }
    val first = PersianFormatter.jalaliToGregorian(JalaliDate(year.value, month.value, 1))
    val next = if (month.value == 12) JalaliDate(year.value + 1, 1, 1) else JalaliDate(year.value, month.value + 1, 1)
    val days = ChronoUnit.DAYS.between(first, PersianFormatter.jalaliToGregorian(next)).toInt()
    LaunchedEffect(first) { onDateChange(first, days) }
    AlertDialog(
        onDismissRequest = onLiveClick,
        title = { AlertsContent(month, year, hasCamera)() },
        text = { CalendarMonth(first, days, selected, currentDate, datesWithData, onRefreshClick, onLiveClick, year, month) },
        confirmButton = {
            TextButton(onClick = { onRefreshClick(LocalDate.now(IranTime.IRAN_OFFSET)); onLiveClick() }, content = TodayButtonContent)
        },
        dismissButton = { TextButton(onClick = onLiveClick, content = CloseButtonContent) },
    )
}

/** A toolbar button: [icon] at [iconSize] dp, labelled [label], highlighted while [visible] is true; a non-zero [tint] colours it. */
@Composable
fun CameraStatusRow(label: String, icon: ImageVector, iconSize: Int, enabled: Boolean, visible: Boolean?, tint: Int, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        enabled = enabled,
        modifier = if (visible == true) Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.2f), MaterialTheme.shapes.small) else Modifier,
    ) {
        Icon(icon, label, Modifier.size(iconSize.dp), tint = if (tint != 0) Color(tint) else MaterialTheme.colorScheme.onSurface)
    }
}

/** A notice over the player: [title], [message] and a way back. */
@Composable
fun InfoRow(title: String, message: String, onBack: () -> Unit) {
    Column(Modifier.background(Color.Black.copy(alpha = 0.7f)).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color.White, style = MaterialTheme.typography.titleSmall)
        Text(message, color = Color.White, style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onBack) { Text("بازگشت") }
    }
}
