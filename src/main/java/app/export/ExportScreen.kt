/*
 * Shows exported items one at a time in a full-screen player, with overlay controls that fade out
 * when left alone. A remembered page index picks the current item. Changing the index changes
 * item.file, and that restarts playback through a keyed effect. A second effect releases the
 * player and resets orientation when the sheet leaves composition. Taps, slider drags and button
 * presses all call recordTap, which shows the controls and stamps lastShownAt so the auto-hide
 * timer starts over. A double tap toggles fullscreen, which locks landscape, and Back leaves
 * fullscreen before it closes the sheet.
 */
package app.export

import app.ui.ComposeUtils.CaptionText
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.exports.ExportItem
import android.net.Uri
import app.common.PersianFormatter.formatNumber
import app.player.PlayerState
import player.VideoScale
import player.VideoSurface
import app.player.VlcPlayer

val StartIndex = 0

/**
 * Accent used for the slider thumb and its active track.
 */
val AccentColor = Color(0xFF19D6C6)

@Composable
@Suppress("LongMethod", "LongParameterList")
fun showExportSheet(
    items: List<ExportItem>,
    selectedIndex: Int,
    onShare: (ExportItem) -> Unit,
    onGallery: (ExportItem) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val activity = context as? Activity
    val exportRepository = AppContainer.repo.exports
    // Created once for the life of this composable and reused for every page. It is released only
    // by the Unit-keyed effect below.
    val player = remember { VlcPlayer(context) }
    val pageIndex = remember {
        // Clamps the starting page into the list, so selectedIndex 7 with 5 items starts at 4.
        // With an empty list the upper bound would be -1, which coerceIn rejects, so it is raised
        // to 0 and getOrNull below then yields null.
        mutableIntStateOf(selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)))
    }
    // An empty list, or an index outside the list, ends composition here, so nothing is drawn and
    // no effect is registered.
    val item = items.getOrNull(pageIndex.intValue) ?: return
    val isVisible = remember { mutableStateOf(true) }
    val lastShownAt = remember { mutableStateOf(0L) }
    // Playback starts at full volume, unmuted. These values reach the player only through
    // applyVolume when an item starts.
    val volume = remember { mutableIntStateOf(100) }
    val muted = remember { mutableStateOf(false) }
    var isFullscreen by remember { mutableStateOf(false) }
    // While the user drags, the slider shows seekPosition instead of the played fraction, so the thumb
    // does not jump back to the playing position mid-drag.
    val isSeeking = remember { mutableStateOf(false) }
    val seekPosition = remember { mutableFloatStateOf(0f) }

    // Keyed on the path, so moving to another page first runs the old onDispose, which stops the
    // player, and then plays the new item and applies the volume again.
    DisposableEffect(item.file) {
        player.openMedia(Uri.fromFile(exportRepository.getFile(item)), 0L)
        applyVolume(player, muted, volume)
        onDispose { player.stop() }
    }

    // Runs its cleanup once, when the sheet leaves composition. The orientation is reset here
    // because the isFullscreen effect will not run again after disposal.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
            if (isFullscreen) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    // پنهان شدن خودکار کنترل‌ها پس از چند ثانیه بی‌حرکتی
    LaunchedEffect(isVisible.value, lastShownAt.value, player.getState(), isSeeking.value) {
        // Each change to lastShownAt cancels and restarts this delay. For example, taps at 0 s and
        // 2 s hide the controls at 5 s. The controls are not hidden while seeking or after a
        // playback error, so the error panel's context stays on screen.
        if (isVisible.value && !isSeeking.value && player.getState() != PlayerState.Error) {
            delay(3000L)
            isVisible.value = false
        }
    }

    LaunchedEffect(isFullscreen) {
        activity?.requestedOrientation = if (isFullscreen) {
            // Sensor landscape allows either landscape rotation while fullscreen.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    BackHandler {
        // Back leaves fullscreen first, and only a second Back closes the sheet.
        if (isFullscreen) isFullscreen = false else onClose()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                // A single tap toggles the overlay: it hides visible controls right away, or shows
                // them and restarts the timer. The handler is keyed on Unit but reads state
                // objects, so it always sees current values.
                detectTapGestures(
                    onTap = {
                        if (isVisible.value) isVisible.value = false else recordTap(isVisible, lastShownAt)
                    },
                    onDoubleTap = { isFullscreen = !isFullscreen },
                )
            },
    ) {
        // Drawn first, so the error panel and the control overlay sit on top of the video.
        VideoSurface(player, Modifier.fillMaxSize(), VideoScale.Fit)

        if (player.getState() == PlayerState.Error) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
                    .padding(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CaptionText(
                    text = "پخش این فایل ممکن نشد.",
                    style = MaterialTheme.typography.titleSmall,
                    color = Color.White,
                )
                Row {
                    // Retry plays the same item again in the existing player.
                    TextButton(onClick = { player.openMedia(Uri.fromFile(exportRepository.getFile(item)), 0L) }) {
                        Text("تلاش دوباره")
                    }
                    // Hands the current item to the repository to open in another app.
                    TextButton(onClick = { context.startActivity(exportRepository.createViewIntent(item)) }) {
                        Text("برنامه دیگر")
                    }
                    TextButton(onClick = onClose) {
                        Text("بستن")
                    }
                }
            }
        }

        // The whole overlay, with its dim layer, top bar and playback controls, fades in and out
        // together, driven only by isVisible.
        AnimatedVisibility(
            visible = isVisible.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.35f)),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(horizontal = 6.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onClose) {
                        Icon(Icons.Default.Close, contentDescription = "بستن", tint = Color.White)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        CaptionText(
                            text = item.cameraName,
                            style = MaterialTheme.typography.titleSmall,
                            color = Color.White,
                            maxLines = 1,
                        )
                        // Shows a 1-based position, for example page index 2 of 5 items reads as 3
                        // of 5, with both numbers passed through formatNumber.
                        CaptionText(
                            text = "${formatNumber(pageIndex.intValue + 1)} از ${formatNumber(items.size)}",
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White.copy(alpha = 0.7f),
                        )
                    }
                    IconButton(
                        onClick = {
                            onShare(item)
                            recordTap(isVisible, lastShownAt)
                        },
                    ) {
                        Icon(Icons.Default.Share, contentDescription = "اشتراک", tint = Color.White)
                    }
                    IconButton(
                        onClick = {
                            onGallery(item)
                            recordTap(isVisible, lastShownAt)
                        },
                    ) {
                        Icon(Icons.Default.List, contentDescription = "گالری", tint = Color.White)
                    }
                }

                // کنترل‌های پخش همیشه چپ‌به‌راست چیده می‌شوند
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CaptionText(
                                text = formatTime(player.getPosition()),
                                style = MaterialTheme.typography.labelSmall,
                                color = Color.White,
                            )
                            // The slider uses its default 0 to 1 range, so progress and the value
                            // passed to seekTo are fractions of the length. The seek is sent only
                            // when the drag ends, so one drag makes one seek.
                            Slider(
                                value = if (isSeeking.value) seekPosition.floatValue else player.getPosition().toFloat() / player.getDuration().coerceAtLeast(1L),
                                onValueChange = {
                                    isSeeking.value = true
                                    seekPosition.floatValue = it
                                    recordTap(isVisible, lastShownAt)
                                },
                                onValueChangeFinished = {
                                    player.seekTo((seekPosition.floatValue * player.getDuration()).toLong())
                                    isSeeking.value = false
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 8.dp),
                                colors = SliderDefaults.colors(
                                    thumbColor = AccentColor,
                                    activeTrackColor = AccentColor,
                                ),
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The enabled flags keep pageIndex inside the list. With 5 items,
                            // Previous is disabled at index 0 and Next is disabled at index 4.
                            ControlButton(
                                icon = Icons.Default.KeyboardArrowLeft,
                                description = "قبلی",
                                enabled = pageIndex.intValue > 0,
                            ) {
                                pageIndex.intValue -= 1
                                recordTap(isVisible, lastShownAt)
                            }
                            // The same button both pauses and resumes, and its icon does not
                            // change.
                            ControlButton(
                                icon = Icons.Default.PlayArrow,
                                description = "پخش",
                                large = true,
                            ) {
                                player.togglePlayPause()
                                recordTap(isVisible, lastShownAt)
                            }
                            ControlButton(
                                icon = Icons.Default.KeyboardArrowRight,
                                description = "بعدی",
                                enabled = pageIndex.intValue < items.lastIndex,
                            ) {
                                pageIndex.intValue += 1
                                recordTap(isVisible, lastShownAt)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Mute takes priority: a muted player gets volume 0 whatever the stored volume is, otherwise the
 * stored value, such as 100, is passed through.
 */
fun applyVolume(player: VlcPlayer, muted: MutableState<Boolean>, volume: MutableIntState) {
    player.mediaPlayer.setVolume(if (muted.value) 0 else volume.intValue)
}

@Composable
fun ControlButton(
    icon: ImageVector,
    description: String,
    large: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The large variant is used for the central play button, with a 72 dp circle and a 40 dp icon,
    // against 52 dp and 26 dp for the others.
    val size = if (large) 72.dp else 52.dp
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(size)
            .background(Color.White.copy(alpha = if (large) 0.18f else 0.1f), CircleShape),
        enabled = enabled,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = description,
            tint = Color.White.copy(alpha = if (enabled) 1f else 0.4f),
            modifier = Modifier.size(if (large) 40.dp else 26.dp),
        )
    }
}

/**
 * Setting the timestamp even when the controls are already visible is what restarts the auto-hide
 * delay, because lastShownAt is one of that effect's keys.
 */
fun recordTap(isVisible: MutableState<Boolean>, lastShownAt: MutableState<Long>) {
    isVisible.value = true
    lastShownAt.value = System.currentTimeMillis()
}

fun formatTime(ms: Long): String {
    // Negative positions are clamped to zero, so they render as 00:00.
    val totalSeconds = (ms / 1000).coerceAtLeast(0L)
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    // For example, 3,725,000 ms is 3725 s, which gives 1 h, 2 min and 5 s and prints as 1:02:05,
    // while 65,000 ms prints as 01:05 with no hour field.
    if (hours > 0L) {
        return String.format("%d:%02d:%02d", hours, minutes, seconds)
    }
    return String.format("%02d:%02d", minutes, seconds)
}
