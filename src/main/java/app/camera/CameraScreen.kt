/*
 * The camera screen (route camera/{serverId}/{cameraId}): one camera live. Its view model (PtzController) loads
 * the camera's streams and picks one; the player plays it in a zoomable video view; the controls below
 * (StreamPanelContent) offer sound, snapshot, faces, quality, aspect ratio, rotation, PTZ, recordings,
 * picture-in-picture and fullscreen. The PTZ panel lies over the video while it is open. In picture-in-picture
 * only the video shows; fullscreen hides the top bar and turns the screen to landscape.
 */
package app.camera

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.PipState
import app.player.AspectRatio
import app.player.PlayerState
import app.player.VlcPlayer
import app.stream.ui.PtzController
import app.stream.ui.StreamPanelContent
import app.ui2.PtzControlPanel
import model.ViewerModel
import player.VideoSurface
import player.applyZoom
import player.rememberControlHandle
import player.zoomable
import snapshot.rememberSnapshotSaver
import viewer.ui.ScreenOrientationEffect
import app.ui2.PtzController as PtzCommands

@Composable
fun CameraScreen(
    serverId: String,
    cameraId: String,
    onBack: () -> Unit,
    onPlayback: (String, String) -> Unit,
    onCamera: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val viewModel = viewModel(key = "camera/$serverId/$cameraId") { PtzController(serverId, cameraId) }
    // The controls read and hand on the state as a MutableState, so the view model's flow is mirrored into one.
    val uiState = remember(viewModel) { mutableStateOf(viewModel.state.value) }
    LaunchedEffect(viewModel) { viewModel.state.collect { uiState.value = it } }
    val state = uiState.value

    val player = remember { VlcPlayer(context) }
    DisposableEffect(player) { onDispose { player.release() } }
    val handle = rememberControlHandle()
    val isMuted = remember { mutableStateOf(true) }
    val isFullscreen = remember { mutableStateOf(ViewerModel.orientationLandscape) }
    val isFacesVisible = remember { mutableStateOf(false) }
    val isPanelExpanded = remember { mutableStateOf(false) }
    val isQualityMenuVisible = remember { mutableStateOf(false) }
    val isRatioMenuVisible = remember { mutableStateOf(false) }
    val isRotationMenuVisible = remember { mutableStateOf(false) }
    val isPtzVisible = remember { mutableStateOf(false) }
    val aspectRatio = remember { mutableStateOf(AspectRatio.Fit) }
    val inPip = PipState.pipActive.value
    val snapshotSaver = rememberSnapshotSaver()

    // The chosen stream plays; picking another quality restarts the player on that stream's URL.
    val stream = state.reviewStream?.stream
    LaunchedEffect(player, stream?.rtspUrl) {
        stream?.let { player.playUri(Uri.parse(it.rtspUrl), true, false) }
    }
    // Sound stays off for a stream without audio.
    val muted = isMuted.value || stream?.audioEnabled == false
    LaunchedEffect(player, muted) { player.setMuted(muted) }

    // PTZ commands go out on the view model's scope, so the stop sent when the panel goes still reaches the camera.
    val ptz = remember(viewModel, state.usesProxy) {
        PtzCommands(viewModel.viewModelScope, "$serverId/$cameraId", state.usesProxy, viewModel::ptzCommand) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
    DisposableEffect(ptz) { onDispose { ptz.close() } }

    // Fullscreen turns the screen to landscape and hides the system bars; the screen stays on either way.
    val activity = context as? Activity
    DisposableEffect(activity, isFullscreen.value) {
        ScreenOrientationEffect(activity, if (isFullscreen.value) 0 else 1).invoke(this) as androidx.compose.runtime.DisposableEffectResult
    }
    BackHandler(isFullscreen.value) { isFullscreen.value = false }

    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        if (!isFullscreen.value && !inPip) {
            Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u0628\u0627\u0632\u06af\u0634\u062a", tint = Color.White)
                }
                Text(
                    state.cameraName,
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth().zoomable(handle, !inPip), contentAlignment = Alignment.Center) {
            VideoSurface(player, Modifier.fillMaxSize().applyZoom(handle), aspectRatio.value)
            val playerState = player.getState()
            val error = state.error ?: player.errorState.value
            if (error != null && (state.error != null || playerState == PlayerState.Error)) {
                Text(error, color = Color.White, modifier = Modifier.padding(16.dp))
            } else if (state.isLoading || playerState == PlayerState.Opening || playerState == PlayerState.Buffering) {
                CircularProgressIndicator(Modifier.size(34.dp), color = Color.White, strokeWidth = 2.dp)
            }
            if (isPtzVisible.value && !inPip) {
                PtzControlPanel(ptz, Modifier.fillMaxSize(), handle.rotation.floatValue) { isPtzVisible.value = false }
            }
        }
        if (!inPip && (!isFullscreen.value || isPanelExpanded.value)) {
            BoxWithConstraints(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                StreamPanelContent(
                    isLandscape = isLandscape, onSnapshot = snapshotSaver, snapshotter = player, uiState = uiState,
                    onPlaybackClick = onPlayback, recordingUrl = serverId, recordingToken = cameraId, context = context,
                    isMuted = isMuted, isFullscreen = isFullscreen, isFacesVisible = isFacesVisible,
                    isPanelExpanded = isPanelExpanded, isQualityMenuVisible = isQualityMenuVisible, viewModel = viewModel,
                    isRatioMenuVisible = isRatioMenuVisible, aspectRatio = aspectRatio, cameraState = handle,
                    isRotationMenuVisible = isRotationMenuVisible, isPtzVisible = isPtzVisible,
                ).invoke(this)
            }
        }
    }
}

/**
 * One control of the camera screen: an icon over its label, the width it is given, greyed and inert when [isTrue]
 * is false. The action may be one of the code's Java action classes, so its result is not read.
 */
@Composable
fun setFlagIcon(
    imageVector: ImageVector,
    text: String,
    modifier: Modifier,
    action: () -> Any?,
    isTrue: Boolean = true,
) {
    val color = if (isTrue) Color.White else Color.White.copy(alpha = 0.38f)
    Column(
        modifier.clickable(enabled = isTrue, role = Role.Button) { action() }.padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Icon(imageVector, contentDescription = null, tint = color)
        Text(text, color = color, style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}
