/*
 * Builds one row of control buttons each time it is composed, passing every button to setFlagIcon
 * with an icon, a label, a width, an action object and, for most buttons, an enabled flag taken
 * from uiState. The panel creates an instance and calls it from inside its FlowRow. The menu
 * buttons each sit in a Box together with their own pop-up, and the MutableState flags they share
 * with the caller decide whether those pop-ups are open. Action objects are remembered so that
 * recomposition reuses them.
 */
package app.stream.ui

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.outlined.CenterFocusStrong
import app.camera.setFlagIcon
import viewer.ui.SizeAction
import app.menus.AspectRatioMenu
import app.menus.RotationMenu
import app.player.AspectRatio
import app.player.ControlHandle
import app.player.VlcPlayer
import app.export.OpenRecordingsAction
import app.export.TakeSnapshotAction
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.ReviewStreamDto
import viewer.ui.StreamMenuContent
import viewer.ui.ResetPageAction
import viewer.ui.SliderValueCallback

/**
 * Renders the stream control buttons: sound, snapshot, faces, quality,
 * aspect ratio, rotation, PTZ, playback, picture-in-picture and fullscreen.
 *
 * When the review stream carries a live stream without audio, the
 * sound button is disabled and shows the "off" icon.
 */
@OptIn(ExperimentalLayoutApi::class)
class StreamControlsContent(
    private val iconWidth: Dp,
    private val onSnapshot: SnapshotAction,
    private val snapshotter: VlcPlayer,
    private val uiState: MutableState<PtzState>,
    private val showExtras: Boolean,
    private val onPlaybackClick: PlaybackAction,
    private val recordingUrl: String,
    private val recordingToken: String,
    private val context: Context,
    private val isMuted: MutableState<Boolean>,
    private val isFullscreen: MutableState<Boolean>,
    private val isFacesVisible: MutableState<Boolean>,
    private val isPanelExpanded: MutableState<Boolean>,
    private val isQualityMenuVisible: MutableState<Boolean>,
    private val viewModel: StreamViewModel,
    private val isRatioMenuVisible: MutableState<Boolean>,
    private val aspectRatio: MutableState<AspectRatio>,
    private val cameraState: ControlHandle,
    private val isRotationMenuVisible: MutableState<Boolean>,
    private val isPtzVisible: MutableState<Boolean>
) {

    /**
     * Every button reads its MutableState values during composition, so changing muted,
     * fullscreen, a menu flag, the rotation or uiState redraws the buttons. A remember without
     * keys builds its action once per call site and keeps the state references from that first
     * composition. A keyed remember builds a new action whenever one of its keys changes.
     */
    @Composable
    operator fun invoke(scope: FlowRowScope) {

        // A null review stream or a null live part leaves isExpiredLive false, so the sound button
        // stays enabled. Only a live DTO without audio disables it.
        val reviewStream: ReviewStreamDto? = uiState.value.reviewStream
        val dto: LiveStreamDto? = reviewStream?.stream
        val isExpiredLive = dto != null && !dto.audioEnabled

        // The volume-up icon appears only when sound is on and the live stream has audio.
        // For example, isMuted false with a live DTO without audio still shows the off icon.
        val soundIcon =
            if (!isMuted.value && !isExpiredLive)
                Icons.AutoMirrored.Filled.VolumeUp
            else
                Icons.AutoMirrored.Filled.VolumeOff
        setFlagIcon(
            imageVector = soundIcon,
            text = "صدا",
            modifier = Modifier.width(iconWidth),
            action = remember { StateUpdateAction(isMuted, 11) },
            isTrue = !isExpiredLive
        )

        // The snapshot button is enabled only when the capabilities of the current uiState contain
        // the exact string "TakeSnapshot".
        setFlagIcon(
            imageVector = Icons.Filled.PhotoCamera,
            text = "عکس",
            modifier = Modifier.width(iconWidth),
            action = remember(onSnapshot, snapshotter, uiState) {
                // The keys make a new action when the callback, the player or the uiState holder
                // is replaced, so the action never captures stale references.
                TakeSnapshotAction(snapshotter, onSnapshot, uiState)
            },
            isTrue = uiState.value.capabilities.contains("TakeSnapshot")
        )

        // This button exists only when showExtras is true. The panel sets showExtras to
        // isLandscape, which is why it adds one column in landscape.
        if (showExtras) setFlagIcon(
            imageVector = Icons.Filled.Face,
            text = "چهره\u200cها",
            modifier = Modifier.width(iconWidth),
            action = remember {
                ToggleFlagAction(isFullscreen, isFacesVisible, isPanelExpanded, 2)
            }
        )

        // Quality button with its drop-down menu
        Box(modifier = Modifier.width(iconWidth)) {
            // The quality button is enabled only when there are at least two qualities to choose
            // from. A list with one entry or none disables it.
            setFlagIcon(
                imageVector = Icons.Filled.HighQuality,
                text = "کیفیت",
                modifier = Modifier.fillMaxWidth(),
                action = remember { StateUpdateAction(isQualityMenuVisible, 17) },
                isTrue = uiState.value.items.size > 1
            )
            // The menu's open state mirrors isQualityMenuVisible, so opening and closing it goes
            // through that shared flag.
            DropdownMenu(
                expanded = isQualityMenuVisible.value,
                onDismissRequest = remember { StateUpdateAction(isQualityMenuVisible, 12) }::invoke
            ) {
                // The content is called with the menu's own scope. It receives the same visibility
                // flag, which lets it close the menu.
                StreamMenuContent(uiState, viewModel, isQualityMenuVisible).invoke(this)
            }
        }

        // Aspect ratio button with its menu
        Box(modifier = Modifier.width(iconWidth)) {
            setFlagIcon(
                imageVector = Icons.Filled.AspectRatio,
                text = "نسبت",
                modifier = Modifier.fillMaxWidth(),
                action = remember { StateUpdateAction(isRatioMenuVisible, 13) }
            )
            // The menu gets the current values of the visibility flag and the ratio. The
            // SizeAction holds both states, so choosing a size can update the ratio and close the
            // menu.
            AspectRatioMenu(
                isRatioMenuVisible.value,
                aspectRatio.value,
                remember { StateUpdateAction(isRatioMenuVisible, 14) },
                remember { { ratio: AspectRatio -> aspectRatio.value = ratio; isRatioMenuVisible.value = false } }
            )
        }

        // Rotation button with its menu
        Box(modifier = Modifier.width(iconWidth)) {
            setFlagIcon(
                imageVector = Icons.Filled.ScreenRotation,
                text = "چرخش",
                modifier = Modifier.fillMaxWidth(),
                action = remember { StateUpdateAction(isRotationMenuVisible, 15) }
            )
            // Reading rotation.floatValue here redraws the menu whenever the rotation changes.
            // Both callbacks are keyed on cameraState, so a new handle gets new actions.
            RotationMenu(
                isRotationMenuVisible.value,
                cameraState.rotation.floatValue,
                remember { StateUpdateAction(isRotationMenuVisible, 16) },
                remember(cameraState) { SliderValueCallback(cameraState, isRotationMenuVisible, 2) },
                remember(cameraState) { ResetPageAction(cameraState, isRotationMenuVisible, 2) }
            )
        }

        // The Box gives this button the same fixed-width slot as the other menu buttons. It is
        // enabled only when the capabilities contain "ControlPtz".
        Box(modifier = Modifier.width(iconWidth)) {
            setFlagIcon(
                imageVector = Icons.Outlined.CenterFocusStrong,
                text = "PTZ",
                modifier = Modifier.fillMaxWidth(),
                action = remember { StateToggleAction(14, isPtzVisible, isPanelExpanded) },
                isTrue = uiState.value.capabilities.contains("ControlPtz")
            )
        }

        setFlagIcon(
            imageVector = Icons.Filled.PlayCircle,
            text = "پلی\u200cبک",
            modifier = Modifier.width(iconWidth),
            action = remember(onPlaybackClick, recordingUrl, recordingToken) {
                // Keying on the URL and the token means a new recording token produces a new
                // action instead of reusing the one built with the old values.
                OpenRecordingsAction(onPlaybackClick, recordingUrl, recordingToken)
            },
            isTrue = uiState.value.capabilities.contains("PlaybackRecordings")
        )
        // popOut Button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Picture-in-picture needs API 26 or higher. Below that the button is left out, and
            // the panel counts one column fewer.
            setFlagIcon(
                imageVector = Icons.Filled.PictureInPicture,
                text = "پنجره\u0654 کوچک",
                modifier = Modifier.width(iconWidth), action =
                remember(context, snapshotter) {
                    SizeAction(
                        context,
                        snapshotter, 1
                    )
                }
            )
        }

        // The icon switches between the enter and exit versions according to the current
        // fullscreen state.
        setFlagIcon(
            imageVector = if (isFullscreen.value) Icons.Filled.FullscreenExit
                          else Icons.Filled.Fullscreen,
            text = "تمام\u200cصفحه",
            modifier = Modifier.width(iconWidth),
            action = remember { StateToggleAction(15, isFullscreen, isPanelExpanded) }
        )
    }
}

// Private to this file until app.screens.StateUpdateAction (ops 11-17), app.export.ToggleFlagAction (its last kind)
// and app.tree.StateToggleAction (kinds 14, 15) build, which the calls above name: they do what those cases do.
private class StateUpdateAction(val state: MutableState<Boolean>, val op: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (op) {
            11 -> !state.value
            12, 14, 16 -> false
            else -> true
        }
    }
}

private class ToggleFlagAction(
    val state: MutableState<Boolean>,
    val stateA: MutableState<Boolean>,
    val stateB: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val old = state.value
        state.value = true
        stateA.value = !old || !stateA.value
        stateB.value = true
    }
}

private class StateToggleAction(val kind: Int, val first: MutableState<Boolean>, val second: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        first.value = !first.value
        second.value = true
    }
}
