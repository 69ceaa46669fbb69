/*
 * The feed tab's live grid (the class is not in the checkout; written from its callers): the views menu and the page
 * controls over a page of live tiles, all driven by MainViewModel (a Patika device's own view pages and tours through
 * its cameras). Each tile plays its camera's stream in its own VlcPlayer: LiveStreamPlaybackCoroutine starts it (the
 * main stream when the stream lock asks for high quality, or for a one-tile grid on "auto"), the watchdog pollStreamLoop restarts it when it stalls or fails, and a tap opens
 * the camera. Content is the entry that the lowered callers use: onOpenCamera gets the server id and the camera id;
 * the parameters at positions 2, 5 and 6 (modifier, view model, unused) take their defaults when the mask says so.
 */
package viewer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.ComposeUtils
import app.player.PlayerState
import app.player.VideoLayoutCallback
import app.player.VlcPlayer
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.SavedView
import org.videolan.libvlc.util.VLCVideoLayout
import java.lang.ref.WeakReference
import w1.compose

object LiveScreen {
    @JvmStatic
    fun Content(
        onOpenCamera: Function2<Any?, Any?, Any?>,
        onAddServer: Function0<Any?>,
        modifier: Modifier?,
        fullscreen: Boolean,
        onToggleFullscreen: Function0<Any?>?,
        viewModel: MainViewModel?,
        unused: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.compose {
        Screen(
            onOpenCamera, onAddServer, if (default and 4 != 0 || modifier == null) Modifier else modifier, fullscreen,
            onToggleFullscreen, if (default and 32 != 0 || viewModel == null) viewModel() else viewModel,
        )
    }

    @Composable
    private fun Screen(
        onOpenCamera: Function2<Any?, Any?, Any?>,
        onAddServer: Function0<Any?>,
        modifier: Modifier,
        fullscreen: Boolean,
        onToggleFullscreen: Function0<Any?>?,
        viewModel: MainViewModel,
    ) {
        val state by viewModel.state.collectAsState()
        // Once the cameras are in and nothing fills the grid yet (no saved or device view), the first page is shown.
        LaunchedEffect(state.cameras, state.camerasLoading) {
            if (!state.camerasLoading && state.cameras.isNotEmpty() && state.assignments.isEmpty() &&
                state.playback == null && state.activeViewId == null
            ) viewModel.showFirstPage()
        }
        // A touring device view moves on a page each interval (PollingLoop runs once per page shown).
        LaunchedEffect(state.playback) { PollingLoop(state.playback, true, viewModel, mutableStateOf(false)).run() }
        Column(modifier.fillMaxSize().background(if (fullscreen) Color.Black else MaterialTheme.colorScheme.background)) {
            Toolbar(state, viewModel, fullscreen, onToggleFullscreen)
            when {
                state.servers.isEmpty() && !state.camerasLoading -> Centered {
                    Button(onClick = { onAddServer() }) { Text("\u0627\u0641\u0632\u0648\u062f\u0646 \u0633\u0631\u0648\u0631") }
                }
                state.cameras.isEmpty() && state.camerasLoading -> Centered { CircularProgressIndicator() }
                state.cameras.isEmpty() -> Centered {
                    Text(
                        state.camerasError
                            ?: "\u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u062f\u0631 \u0633\u0631\u0648\u0631\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0646\u06cc\u0633\u062a.",
                    )
                }
                else -> Grid(state, viewModel, onOpenCamera)
            }
        }
    }

    @Composable
    private fun Centered(content: @Composable () -> Unit) =
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }

    /**
     * The views menu (FeedContentLambda variant 0: the grids and a new view, the saved views with their edit button,
     * the device's views), the page controls (LivePagerControls, when the cameras fill more than one page) and the fullscreen toggle.
     * A new view or a saved view's edit button opens the saved-view dialog (ComposeUtils.SaveViewDialog), which
     * SaveViewHandler saves and SavedViewAction (mode 2, by id) deletes.
     */
    @Composable
    private fun Toolbar(state: LiveUiState, viewModel: MainViewModel, fullscreen: Boolean, onToggleFullscreen: Function0<Any?>?) {
        val menuOpen = remember { mutableStateOf<Any?>(false) }
        val editing = remember { mutableStateOf<SavedView?>(null) }
        val dialogOpen = remember { mutableStateOf(false) }
        val pageCount = ((state.cameras.size + state.grid.tiles - 1) / state.grid.tiles).coerceAtLeast(1)
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Box {
                IconButton(onClick = { menuOpen.value = true }) {
                    Icon(Icons.Filled.GridView, "\u0686\u06cc\u062f\u0645\u0627\u0646")
                }
                DropdownMenu(menuOpen.value == true, onDismissRequest = { menuOpen.value = false }) {
                    FeedContentLambda(
                        null, state.savedViews, oa.c_2 { viewModel.selectSavedView(it as SavedView) }, state.deviceViews,
                        oa.c_2 { viewModel.selectDeviceView(it as DeviceLiveView) },
                        oa.c_2 { option ->
                            val grid = (option as MenuOption).grid
                            if (grid != null) viewModel.changeLiveGrid(grid) else {
                                editing.value = null
                                dialogOpen.value = true
                            }
                        },
                        menuOpen,
                        oa.c_2 {
                            editing.value = it as SavedView
                            dialogOpen.value = true
                        },
                        state.activeViewId,
                    ).h(this, currentComposer, 0)
                }
            }
            // A device's view pages through its cameras itself (moveFocus) and can tour them by its interval.
            val playback = state.playback
            val pages = playback?.pageCount() ?: pageCount
            if (pages > 1) {
                LivePagerControls(
                    Modifier, true, 32f, 18f, 1f, { if (playback != null) viewModel.moveFocus(it) else viewModel.stepPage(it) },
                    playback?.page ?: state.page, pages, playback?.let { { viewModel.toggleFocusMode() } }, playback?.touring == true, null, 0,
                )
            }
            Box(Modifier.weight(1f))
            if (onToggleFullscreen != null) {
                IconButton(onClick = { onToggleFullscreen() }) {
                    Icon(
                        if (fullscreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                        if (fullscreen) "\u062e\u0631\u0648\u062c \u0627\u0632 \u062a\u0645\u0627\u0645\u200c\u0635\u0641\u062d\u0647" else "\u062a\u0645\u0627\u0645\u200c\u0635\u0641\u062d\u0647",
                    )
                }
            }
        }
        if (dialogOpen.value) {
            val view = editing.value
            val onDelete: (() -> Unit)? = view?.let { saved ->
                {
                    SavedViewAction({ id -> viewModel.onDeviceRemoved(id as String) }, saved, 2).invoke()
                    dialogOpen.value = false
                }
            }
            ComposeUtils.SaveViewDialog(state.cameras, view, SaveViewHandler(viewModel, editing, dialogOpen), onDelete,
                { dialogOpen.value = false }, currentComposer, 0)
        }
    }

    /** One page: the tiles in rows of the grid's columns, each showing the camera assigned to its index. */
    @Composable
    private fun Grid(state: LiveUiState, viewModel: MainViewModel, onOpenCamera: Function2<Any?, Any?, Any?>) {
        val columns = state.grid.columns
        val highQuality = state.streamLock == "high" || (state.streamLock == "auto" && state.grid.tiles == 1)
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            for (row in 0 until state.grid.tiles / columns) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    for (column in 0 until columns) {
                        val camera = state.assignments[row * columns + column]?.let { viewModel.findCamera(it) }
                        Box(Modifier.weight(1f).aspectRatio(16f / 9f).background(Color.Black)) {
                            if (camera != null) {
                                Tile(camera, highQuality, state.showTileOverlay, ForwardAction(oa.e_2(onOpenCamera::invoke), camera, 0))
                            }
                        }
                    }
                }
            }
        }
    }

    /** A live tile: its own player on the camera's stream, the camera's name, and its state (live, loading, cut). */
    @Composable
    private fun Tile(camera: LiveCamera, highQuality: Boolean, showOverlay: Boolean, onClick: oa.a_2) {
        val context = LocalContext.current
        val player = remember(camera.key) { VlcPlayer(context) }
        DisposableEffect(player) { onDispose { player.release() } }
        LaunchedEffect(player, highQuality) {
            val result = AppContainer.repo.getCameraDetails(camera.server, camera.camera.id)
            val stream = (result as? OkResult<*>)?.value as LiveStreamDto?
            LiveStreamPlaybackCoroutine(stream, highQuality, player, true).invokeSuspend()
            // The watchdog runs alongside this tile until it leaves the grid.
            launch { pollStreamLoop(player) }
        }
        Box(Modifier.fillMaxSize().clickable { onClick.d() }) {
            Surface(player)
            val playerState = player.getState()
            if (playerState == PlayerState.Opening || playerState == PlayerState.Buffering) {
                CircularProgressIndicator(Modifier.align(Alignment.Center).size(22.dp), color = Color.White, strokeWidth = 2.dp)
            }
            if (playerState == PlayerState.Error) {
                Text("\u0627\u062a\u0635\u0627\u0644 \u0642\u0637\u0639 \u0634\u062f", Modifier.align(Alignment.Center), color = Color.White)
            }
            if (showOverlay) {
                Row(
                    Modifier.align(Alignment.BottomStart).padding(3.dp).background(Color.Black.copy(alpha = 0.4f), CircleShape)
                        .padding(horizontal = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (playerState == PlayerState.Playing) {
                        Box(Modifier.size(6.dp).background(Color(0xFFE53935), CircleShape))
                        Text(" \u0632\u0646\u062f\u0647 ", color = Color.White, style = MaterialTheme.typography.labelSmall)
                    }
                    Text(camera.camera.name, color = Color.White, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                }
            }
        }
    }

    /** The tile's video: a VLC layout that the player draws into while this token owns it. */
    @Composable
    private fun Surface(player: VlcPlayer) {
        val token = remember(player) { Any() }
        AndroidView(
            factory = { context ->
                VLCVideoLayout(context).also { layout ->
                    player.cachedFrame = token
                    player.layoutRef = WeakReference(layout)
                    player.mediaPlayer.attachViews(layout, null, false, true)
                }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = { layout -> VideoLayoutCallback(player, token, player.mediaPlayer, 0)(layout) },
        )
    }
}
