/*
 * Draws the playback overlay for an export: a centred row of transport buttons and a bottom panel
 * with a seek bar, volume and speed controls. All state is hoisted, so the caller owns every
 * MutableState holder and this code only reads and writes it, re-reading the player's position,
 * duration and state on each recomposition. Seeking works in two phases: while the slider is held,
 * dragging and dragProgress drive what is shown, and the player is sought only when the gesture
 * ends. Page buttons only change pageIndex and do not load the chosen item themselves.
 */
package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.player.PlayerState
import app.player.VlcPlayer
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

/**
 * Declared on BoxScope because both children place themselves with Modifier.align, so it must be
 * called inside a Box.
 */
@Composable
private fun BoxScope.PlaybackControls(
    player: VlcPlayer,
    exportStore: ExportStore,
    exportItem: ExportItem,
    pages: List<ExportItem>,
    pageIndex: MutableIntState,
    wasPlayingAtDragStart: MutableState<Boolean>,
    resumeAfterDragging: MutableState<Boolean>,
    dragging: MutableState<Boolean>,
    dragProgress: MutableFloatState,
    showControls: MutableState<Boolean>,
    caretVersion: MutableIntState,
    showSpeedMenu: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.align(Alignment.Center),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Enabled only while pageIndex is above 0, so this decrement never takes the index below
        // 0.
        PlaybackButton(
            icon = Icons.Filled.SkipPrevious,
            contentDescription = "\u062e\u0631\u0648\u062c\u06cc \u0642\u0628\u0644\u06cc",
            enabled = pageIndex.intValue > 0,
            onClick = { pageIndex.intValue -= 1 }
        )
        // Rewinds 10 000 ms from the position read when the button is clicked.
        PlaybackButton(
            icon = Icons.Filled.Replay10,
            contentDescription = "\u06f1\u06f0 \u062b\u0627\u0646\u06cc\u0647 \u0639\u0642\u0628",
            onClick = { player.seekTo((player.getPosition() - 10_000L)) }
        )

        // The icon is picked again on each recomposition; only PlayerState.Playing shows Pause,
        // and every other state shows PlayArrow.
        PlaybackButton(
            icon = if (player.getState() == PlayerState.Playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = "\u067e\u062e\u0634/\u0645\u06a9\u062b",
            isPrimary = true,
            onClick = { player.togglePlayPause() }
        )
        PlaybackButton(
            icon = Icons.Filled.Forward10,
            contentDescription = "\u06f1\u06f0 \u062b\u0627\u0646\u06cc\u0647 \u062c\u0644\u0648",
            onClick = { player.seekTo((player.getPosition() + 10_000L)) }
        )
        // Enabled only while pageIndex is below lastIndex; with 3 pages lastIndex is 2, and with
        // an empty list it is -1, so the button stays disabled.
        PlaybackButton(
            icon = Icons.Filled.SkipNext,
            contentDescription = "\u062e\u0631\u0648\u062c\u06cc \u0628\u0639\u062f\u06cc",
            enabled = pageIndex.intValue < pages.lastIndex,
            onClick = { pageIndex.intValue += 1 }
        )
    }

    Column(
        modifier = Modifier.align(Alignment.BottomCenter)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // Keep the divisor positive while the duration is still unknown
        val duration = player.getDuration().coerceAtLeast(1L)


        Row(verticalAlignment = Alignment.CenterVertically) {
            // While dragging, shows the time under the thumb rather than the player's time, e.g.
            // dragProgress 0.25 with duration 200 000 ms gives 50 000 ms.
            Text(
                formatDuration(if (dragging.value) (dragProgress.floatValue * duration).toLong() else player.getPosition()),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium
            )
            // When not dragging, the thumb is position / duration clamped to 0..1, e.g. 30 000 /
            // 120 000 = 0.25. Setting dragging in onValueChange keeps position updates from
            // pulling the thumb back mid-gesture. onValueChangeFinished turns the fraction back
            // into milliseconds and seeks before it clears dragging.
            Slider(
                value = if (dragging.value) dragProgress.floatValue else (player.getPosition()
                    .toFloat() / duration).coerceIn(0f, 1f),
                onValueChange = {
                    dragging.value = true
                    dragProgress.floatValue = it
                },
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                onValueChangeFinished = {
                    player.seekTo((dragProgress.floatValue * duration).toLong())
                    dragging.value = false
                },
                colors = SliderDefaults.colors(
                    thumbColor = AccentColor,
                    activeTrackColor = AccentColor,
                    inactiveTrackColor = Color.White.copy(alpha = 0.3f)
                )
            )
            // Uses the raw getDuration value, not the coerced divisor above.
            Text(
                text = formatDuration(player.getDuration()),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // showControls serves as the mute flag here: it is flipped and then passed to
            // setMuted, so true means muted.
            IconButton(onClick = {
                showControls.value = !showControls.value
                player.setMuted(showControls.value)
            }) {
                // Shows VolumeOff when muted or when caretVersion is 0, and VolumeUp otherwise.
                Icon(
                    if (showControls.value || caretVersion.intValue == 0) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            // caretVersion holds the volume percentage; each press lowers it by 10, not below 0,
            // and sends the new value to setVolume.
            IconButton(onClick = {
                caretVersion.intValue = (caretVersion.intValue - 10).coerceAtLeast(0)
                player.setVolume(caretVersion.intValue)
            }) {
                Icon(Icons.Filled.Remove, contentDescription = null, tint = Color.White)
            }
            // Shows 0% while muted, but caretVersion itself is left unchanged, so unmuting brings
            // back the earlier level.
            Text(
                text = "${if (showControls.value) 0 else caretVersion.intValue}%",
                modifier = Modifier.width(40.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelSmall
            )
            IconButton(onClick = {
                caretVersion.intValue = (caretVersion.intValue + 10).coerceAtMost(100)
                player.setVolume(caretVersion.intValue)
            }) {
                Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
            }
            Spacer(Modifier.weight(1f))
            // Only flips showSpeedMenu; the speed menu is not drawn here, and the icon is tinted
            // AccentColor while the menu flag is on.
            IconButton(onClick = { showSpeedMenu.value = !showSpeedMenu.value }) {
                Icon(
                    Icons.Filled.Speed,
                    contentDescription = null,
                    tint = if (showSpeedMenu.value) AccentColor else Color.White
                )
            }
        }
    }
}
