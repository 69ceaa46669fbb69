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
import app.auth.ui.getFullscreenExitIcon
import app.auth.ui.getVolumeOffIcon
import app.camera.setFlagIcon
import app.controls.CallbackAction
import viewer.ui.SizeAction
import app.tree.StateToggleAction
import app.icons.pip.getPictureInPictureIcon
import app.icons.rotation.filledScreenRotation
import app.icons.snapshot.getSnapshotIcon
import app.icons.storage.getStorageIcon
import app.menus.AspectRatioMenu
import app.menus.RotationMenu
import app.panels.PanelToggleAction
import app.player.AspectRatio
import app.player.ControlHandle
import app.player.VlcPlayer
import app.export.ActionLambda
import app.ui.ComposeUtils.buildCenterFocusIcon
import app.ui.getAspectRatioIcon
import app.ui.getQualityIcon
import app.viewer.getFullscreenIcon
import app.viewer.getPlayCircleIcon
import app.viewer.getVolumeUpIcon
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.ReviewStreamDto
import viewer.ui.ActionCallbackFactory
import viewer.ui.DeviceViewContent
import viewer.ui.ResetPageAction
import viewer.ui.SliderValueCallback

/**
 * Renders the stream control buttons: sound, snapshot, faces, quality,
 * aspect ratio, rotation, PTZ, playback, picture-in-picture and fullscreen.
 *
 * When the review stream carries a live stream that is not active, the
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
        // stays enabled. Only a live DTO whose active field is false disables it.
        val reviewStream: ReviewStreamDto? = uiState.value.reviewStream
        val dto: LiveStreamDto? = reviewStream?.live
        val isExpiredLive = dto != null && !dto.active

        // The volume-up icon appears only when sound is on and the live stream has not expired.
        // For example, isMuted false with an inactive live DTO still shows the off icon.
        val soundIcon =
            if (!isMuted.value && !isExpiredLive)
                getVolumeUpIcon()
            else
                getVolumeOffIcon()
        setFlagIcon(
            imageVector = soundIcon,
            text = "صدا",
            modifier = Modifier.width(iconWidth),
            action = remember { ActionLambda(isMuted, 11) },
            isTrue = !isExpiredLive
        )

        // The snapshot button is enabled only when the capabilities of the current uiState contain
        // the exact string "TakeSnapshot".
        setFlagIcon(
            imageVector = getSnapshotIcon(),
            text = "عکس",
            modifier = Modifier.width(iconWidth),
            action = remember(onSnapshot, snapshotter, uiState) {
                // The keys make a new action when the callback, the player or the uiState holder
                // is replaced, so the action never captures stale references.
                CallbackAction(onSnapshot, snapshotter, uiState, 17, false)
            },
            isTrue = uiState.value.capabilities.contains("TakeSnapshot")
        )

        // This button exists only when showExtras is true. The panel sets showExtras to
        // isLandscape, which is why it adds one column in landscape.
        if (showExtras) setFlagIcon(
            imageVector = getStorageIcon(),
            text = "چهره\u200cها",
            modifier = Modifier.width(iconWidth),
            action = remember {
                StateToggleAction(isFullscreen, isFacesVisible, isPanelExpanded, 2)
            }
        )

        // Quality button with its drop-down menu
        Box(modifier = Modifier.width(iconWidth)) {
            // The quality button is enabled only when there are at least two qualities to choose
            // from. A list with one entry or none disables it.
            setFlagIcon(
                imageVector = getQualityIcon(),
                text = "کیفیت",
                modifier = Modifier.fillMaxWidth(),
                action = remember { ActionLambda(isQualityMenuVisible, 17) },
                isTrue = uiState.value.qualities.size > 1
            )
            // The menu's open state mirrors isQualityMenuVisible, so opening and closing it goes
            // through that shared flag.
            DropdownMenu(
                expanded = isQualityMenuVisible.value,
                onDismissRequest = remember { ActionLambda(isQualityMenuVisible, 12) }
            ) {
                // The content is called with the menu's own scope. It receives the same visibility
                // flag, which lets it close the menu.
                DeviceViewContent(uiState, viewModel, isQualityMenuVisible, 4).invoke(this)
            }
        }

        // Aspect ratio button with its menu
        Box(modifier = Modifier.width(iconWidth)) {
            setFlagIcon(
                imageVector = getAspectRatioIcon(),
                text = "نسبت",
                modifier = Modifier.fillMaxWidth(),
                action = remember { ActionLambda(isRatioMenuVisible, 13) }
            )
            // The menu gets the current values of the visibility flag and the ratio. The
            // SizeAction holds both states, so choosing a size can update the ratio and close the
            // menu.
            AspectRatioMenu(
                isRatioMenuVisible.value,
                aspectRatio.value,
                remember { ActionLambda(isRatioMenuVisible, 14) },
                remember { SizeAction(8, aspectRatio, isRatioMenuVisible) }
            )
        }

        // Rotation button with its menu
        Box(modifier = Modifier.width(iconWidth)) {
            setFlagIcon(
                imageVector = filledScreenRotation(),
                text = "چرخش",
                modifier = Modifier.fillMaxWidth(),
                action = remember { ActionLambda(isRotationMenuVisible, 15) }
            )
            // Reading rotation.floatValue here redraws the menu whenever the rotation changes.
            // Both callbacks are keyed on cameraState, so a new handle gets new actions.
            RotationMenu(
                isRotationMenuVisible.value,
                cameraState.rotation.floatValue,
                remember { ActionLambda(isRotationMenuVisible, 16) },
                remember(cameraState) { SliderValueCallback(cameraState, isRotationMenuVisible, 2) },
                remember(cameraState) { ResetPageAction(cameraState, isRotationMenuVisible, 2) }
            )
        }

        // The Box gives this button the same fixed-width slot as the other menu buttons. It is
        // enabled only when the capabilities contain "ControlPtz".
        Box(modifier = Modifier.width(iconWidth)) {
            setFlagIcon(
                imageVector = buildCenterFocusIcon(),
                text = "PTZ",
                modifier = Modifier.fillMaxWidth(),
                action = remember { PanelToggleAction(14, isPtzVisible, isPanelExpanded) },
                isTrue = uiState.value.capabilities.contains("ControlPtz")
            )
        }

        setFlagIcon(
            imageVector = getPlayCircleIcon(),
            text = "پلی\u200cبک",
            modifier = Modifier.width(iconWidth),
            action = remember(onPlaybackClick, recordingUrl, recordingToken) {
                // Keying on the URL and the token means a new recording token produces a new
                // action instead of reusing the one built with the old values.
                CallbackAction(onPlaybackClick, recordingUrl, recordingToken, 16)
            },
            isTrue = uiState.value.capabilities.contains("PlaybackRecordings")
        )
        // popOut Button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Picture-in-picture needs API 26 or higher. Below that the button is left out, and
            // the panel counts one column fewer.
            setFlagIcon(
                imageVector = getPictureInPictureIcon(),
                text = "پنجره\u0654 کوچک",
                modifier = Modifier.width(iconWidth), action =
                remember(context, snapshotter) {
                    ActionCallbackFactory(
                        context,
                        snapshotter, 1
                    )
                }
            )
        }

        // The icon switches between the enter and exit versions according to the current
        // fullscreen state.
        setFlagIcon(
            imageVector = if (isFullscreen.value) getFullscreenExitIcon()
                          else getFullscreenIcon(),
            text = "تمام\u200cصفحه",
            modifier = Modifier.width(iconWidth),
            action = remember { PanelToggleAction(15, isFullscreen, isPanelExpanded) }
        )
    }
}
