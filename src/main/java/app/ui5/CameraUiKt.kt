/*
 * Builds a camera screen that puts a detection results panel beside a searchable list of live
 * camera tiles, with a fullscreen viewer and a detection dialog that can open above them.
 * CameraScreen collects the view model's UI state, finds the selected camera by key and passes its
 * server and camera id into a detection state, which reloads whenever the selection changes. A
 * single tap on a tile selects that camera through the view model and closes any open detection. A
 * double tap sets a local fullscreen camera. The two local overlay values drive onOverlayChange,
 * and the screen reports false when it leaves composition. Each tile and the viewer create, start
 * and release their own VlcPlayer, keyed on the camera key.
 */
package app.ui5

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import common.KeepScreenOn
import common.rememberDetectionState
import app.ui2.Header
import app.ui2.HeaderAction
import detection.DetectionDialog
import app.media.ui.CameraViewModel as DetectionState
import detection.DetectionTile
import effects.PausePlayersOnStop
import filters.DetectionKindMenu
import filters.DetectionRangeSelector
import overlay.PlayerStatusBadge
import player.VideoScale
import player.VideoSurface
import app.player.VlcPlayer
import app.core.appColors
import app.ui.ComposeUtils.CaptionText as AppText
import app.ui.ComposeUtils.EmptyState as EmptyNotice
import app.ui.ComposeUtils.StatusDot as LiveDot
import app.ui.ComposeUtils.LoadingIndicator as LoadingBox
import app.ui.ComposeUtils.NoServersState as NotConfiguredNotice

// Height of the section headers above the camera list and the detection panel.
val CardHeight = 88.dp

// Live tile of one camera; a tap selects it, a double tap opens it fullscreen.
@Composable fun ProcessingCard(camera: CameraItem, isSelected: Boolean, onClick: () -> Unit, onDoubleClick: () -> Unit)
{
    val context = LocalContext.current
    // Because the player is remembered per camera.key, recompositions reuse one player, and a
    // different camera in this slot gets a new instance.
    val player = remember(camera.key) { VlcPlayer(context) }
    // Playback starts once per key. A key change cancels this effect and starts the new player.
    LaunchedEffect(camera.key) { player.play(camera) }
    PausePlayersOnStop(player)
    // This effect uses the same key as the player, so its onDispose releases the old player when
    // the key changes or the tile leaves composition. The player created by remember is never left
    // running unreleased.
    DisposableEffect(camera.key) { onDispose { player.release() } }
    Box(
        Modifier.fillMaxWidth()
            .aspectRatio(16f / 9f)
            .background(Color.Black, RectangleShape)
            .border(
                if (isSelected) 2.dp else 1.dp,
                if (isSelected) MaterialTheme.colorScheme.primary else appColors().border,
                RectangleShape
            )
            .composed {
                // The gesture detector is keyed on both callbacks, so new lambdas restart it.
                // Without the keys, it would keep calling the lambdas captured on first
                // composition.
                Modifier.pointerInput(onClick, onDoubleClick) {
                    // Because onDoubleTap is supplied, detectTapGestures reports a single tap only
                    // after the double-tap timeout has passed. Selection therefore lags a tap
                    // slightly.
                    detectTapGestures(onTap = { onClick() }, onDoubleTap = { onDoubleClick() })
                }
            }
    ) {
        VideoSurface(player, Modifier.fillMaxSize(), VideoScale.Fill)
        PlayerStatusBadge(player, Modifier.align(Alignment.TopEnd).padding(5.dp), true)
        // The spinner is shown whenever isPlaying() returns false while this content is composed.
        if (!player.isPlaying()) {
            CircularProgressIndicator(
                Modifier.align(Alignment.Center).size(22.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        }
        // The caption strip sits over a gradient that runs from transparent to near-black, so
        // white text stays readable on any frame.
        Row(
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xD9050A14))))
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LiveDot(true)
            Spacer(Modifier.width(6.dp))
            // weight(1f) gives the name all the width the optional badge leaves, and the name is
            // cut to one line.
            AppText(camera.name, Modifier.weight(1f), MaterialTheme.typography.labelMedium, Color.White, 1)
            // The amber badge appears only for cameras whose processingEnabled is false.
            if (!camera.processingEnabled) {
                AppText(
                    "\u067e\u0631\u062f\u0627\u0632\u0634 \u062e\u0627\u0645\u0648\u0634 \u00b7 \u0633\u0627\u0628\u0642\u0647",
                    Modifier.background(Color(0x66000000), CircleShape).padding(horizontal = 7.dp, vertical = 2.dp),
                    MaterialTheme.typography.labelSmall,
                    Color(0xFFFFC46B),
                    1
                )
            }
        }
    }
}

/**
 * Shows a header, the search field and a tile per camera. The caller filters the list. The field
 * only reports edits through onQueryChange.
 */
@Composable fun CameraList(list: List<CameraItem>, selectedKey: String?, query: String, onQueryChange: (String) -> Unit, modifier: Modifier, onSelect: (CameraItem) -> Unit, onOpenFullscreen: (CameraItem) -> Unit)
{
    Column(modifier) {
        Row(
            Modifier.fillMaxWidth().height(CardHeight).padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.Videocam, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(6.dp))
            AppText("\u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627", style = MaterialTheme.typography.titleSmall, maxLines = 1)
        }
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            textStyle = MaterialTheme.typography.bodyMedium,
            placeholder = { Text("\u062c\u0633\u062a\u062c\u0648") },
            leadingIcon = { Icon(Icons.Filled.Search, null) },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = appColors().surface,
                unfocusedContainerColor = appColors().surface,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = appColors().border
            )
        )
        Spacer(Modifier.height(8.dp))
        Box(Modifier.fillMaxWidth().height(1.dp).background(appColors().border, RectangleShape))
        // The empty message appears above the LazyColumn. The LazyColumn is still composed but has
        // no items.
        if (list.isEmpty()) {
            AppText(
                "\u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f.",
                Modifier.fillMaxWidth().padding(24.dp),
                MaterialTheme.typography.bodySmall,
                appColors().textSecondary,
                textAlign = TextAlign.Center
            )
        }
        // Items are identified by position, not by key. When filtering moves a different camera
        // into a slot, the camera.key-keyed remember and effects in ProcessingCard release the old
        // player and start a new one.
        LazyColumn(Modifier.fillMaxSize()) {
            items(list) { camera ->
                ProcessingCard(camera, camera.key == selectedKey, { onSelect(camera) }, { onOpenFullscreen(camera) })
            }
        }
    }
}

/**
 * Detection panel for the selected camera: a header with kind and range filters over the shared
 * DetectionState, then a spinner, a message or a grid.
 */
@Composable fun ResultPanel(state: DetectionState, modifier: Modifier, onDetectionClick: (Int) -> Unit) {
    Column(modifier) {
        Column(
            Modifier.fillMaxWidth().height(CardHeight).padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Face, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(6.dp))
                // The title and the kind chips share the width left, so that neither squeezes the other to nothing.
                AppText(
                    "\u0686\u0647\u0631\u0647 / \u067e\u0644\u0627\u06a9 \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc\u200c\u0634\u062f\u0647",
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1
                )
                DetectionKindMenu(
                    state,
                    Modifier.weight(1f),
                    appColors().surface,
                    appColors().border,
                    MaterialTheme.colorScheme.onBackground,
                    appColors().textSecondary
                )
            }
            Spacer(Modifier.height(6.dp))
            DetectionRangeSelector(
                state,
                Modifier,
                MaterialTheme.colorScheme.primary,
                appColors().surface,
                appColors().border,
                appColors().textSecondary
            )
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(appColors().border, RectangleShape))
        // The spinner appears only while loading with nothing yet to show, so a reload of a
        // non-empty list keeps the current grid on screen.
        if (state.loading.value && state.appearances.value.isEmpty()) {
            Box(Modifier.fillMaxWidth().padding(vertical = 34.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    Modifier.size(26.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp
                )
            }
        } else if (state.appearances.value.isEmpty()) {
            // When there are no detections, a stored error message takes the place of the default
            // empty text.
            AppText(
                state.message.value
                    ?: "\u062f\u0631 \u0627\u06cc\u0646 \u0628\u0627\u0632\u0647 \u0645\u0648\u0631\u062f\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.",
                Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 30.dp),
                MaterialTheme.typography.bodySmall,
                appColors().textSecondary,
                textAlign = TextAlign.Center
            )
        } else {
            // Adaptive(110.dp) fits as many columns of at least 110dp as the width allows. For
            // example, 400dp minus 20dp of padding leaves 380dp, and (380+8)/(110+8) gives 3
            // columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(110.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Tiles are built by index so that a click reports the position, which
                // CameraScreen then passes to DetectionDialog.
                items(state.appearances.value.size) { index ->
                    DetectionTile(state.appearances.value[index], onClick = { onDetectionClick(index) })
                }
            }
        }
    }
}

// Fullscreen live view of one camera.
@Composable fun ImageViewer(camera: CameraItem, onClose: () -> Unit)
{
    // Fullscreen view of one camera, with its own player separate from the tile's, so the camera
    // is streamed twice while the viewer is open.
    val context = LocalContext.current
    // The orientation change below is skipped when the context is not an Activity.
    val activity = context as? Activity
    val player = remember(camera.key) { VlcPlayer(context) }
    LaunchedEffect(camera.key) { player.play(camera) }
    PausePlayersOnStop(player)
    DisposableEffect(camera.key) { onDispose { player.release() } }
    // The screen stays awake while the viewer is composed.
    KeepScreenOn(true)
    // Back closes the viewer instead of reaching onBack on the screen beneath.
    BackHandler(onBack = onClose)
    // This runs once per viewer lifetime. It locks sensor landscape while shown, and on dispose it
    // sets the orientation to unspecified rather than to whatever it was before.
    DisposableEffect(Unit) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        onDispose { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }
    Box(Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        // Fit keeps the whole frame visible with letterboxing, whereas the tiles use Fill.
        VideoSurface(player, Modifier.fillMaxSize(), VideoScale.Fit)
        if (!player.isPlaying()) {
            CircularProgressIndicator(
                Modifier.align(Alignment.Center).size(30.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        }
        // Top bar padded only for the top safe-drawing inset, over a gradient from dark to
        // transparent.
        Row(
            Modifier.align(Alignment.TopCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color(0xD9050A14), Color.Transparent)))
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(camera.name, Modifier.weight(1f), MaterialTheme.typography.titleSmall, Color.White, 1)
            PlayerStatusBadge(player, Modifier.padding(horizontal = 8.dp), true)
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
            }
        }
    }
}

@Composable fun CameraScreen(onOverlayChange: (Boolean) -> Unit, onBack: () -> Unit, viewModel: CameraListViewModel = viewModel())
{
    // Every view model update recomposes the whole screen from this snapshot.
    val state by viewModel.uiState.collectAsState()
    // The open detection index and the fullscreen camera live only in this composition, not in the
    // view model.
    var detectionIndex by remember { mutableStateOf<Int?>(null) }
    var fullscreenCamera by remember { mutableStateOf<CameraItem?>(null) }
    // This re-runs whenever either overlay value changes and reports true while the dialog or the
    // viewer is open.
    LaunchedEffect(detectionIndex, fullscreenCamera) {
        onOverlayChange(detectionIndex != null || fullscreenCamera != null)
    }
    // Leaving the screen with an overlay open would otherwise leave the host believing an overlay
    // is still shown.
    DisposableEffect(Unit) { onDispose { onOverlayChange(false) } }

    // This is null when nothing is selected or when the selected key is no longer among the
    // cameras. It is looked up in the unfiltered list, so a camera hidden by search keeps its
    // detection panel.
    val selected = state.cameras.firstOrNull { it.key == state.selectedKey }
    // With no selection, this gets a null server, an empty camera id and both flags false.
    val detections = rememberDetectionState(selected?.server, selected?.cameraId ?: "", selected != null, selected != null)
    // This is keyed on the state object and the selected key, so picking another camera triggers a
    // reload. Clearing the selection does not.
    LaunchedEffect(detections, selected?.key) {
        if (selected != null) { detections.checkCameraAnalytics(); detections.loadAppearances() }
    }

    Column(Modifier.fillMaxSize()) {
        Header(
            "\u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631",
            action = HeaderAction(
                Icons.Filled.Refresh,
                viewModel::refresh,
                "\u0628\u0627\u0631\u06af\u06cc\u0631\u06cc \u062f\u0648\u0628\u0627\u0631\u0647",
                null
            )
        )
        // Branch order matters. An unconfigured state wins, and the full-page loader appears only
        // before any cameras exist, so a refresh keeps the list visible.
        if (!state.isConfigured) {
            NotConfiguredNotice(Icons.Filled.Face, onBack, null)
        } else if (state.isLoading && state.cameras.isEmpty()) {
            LoadingBox()
        } else if (state.cameras.isNotEmpty()) {
            Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
                // The panel and the list share the row at 38% and 62% of its width. A detection
                // click stores its index, which opens the dialog.
                ResultPanel(detections, Modifier.weight(0.38f).fillMaxHeight()) { detectionIndex = it }
                Box(Modifier.fillMaxHeight().width(1.dp).background(appColors().border, RectangleShape))
                var cameras = state.cameras
                if (state.query.isNotBlank()) {
                    // Matching is a case-insensitive substring test on the name, for example
                    // "gate" matches "Main Gate". A blank query skips filtering.
                    cameras = cameras.filter { it.name.contains(state.query, ignoreCase = true) }
                }
                CameraList(
                    cameras,
                    state.selectedKey,
                    state.query,
                    viewModel::onSearch,
                    Modifier.weight(0.62f).fillMaxHeight(),
                    { camera ->
                        viewModel.select(camera)
                        // Clearing the index stops the dialog from reopening on a position that
                        // belongs to another camera's detections.
                        detectionIndex = null
                    },
                    { fullscreenCamera = it }
                )
            }
        } else {
            // The state's message takes precedence over the default explanation.
            EmptyNotice(
                Icons.Filled.Face,
                "\u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u0628\u0627 \u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0646\u06cc\u0633\u062a",
                state.message
                    ?: "\u062f\u0631 \u0646\u0633\u062e\u0647 \u0633\u0631\u0648\u0631\u060c \u0628\u0631\u0627\u06cc \u062f\u0648\u0631\u0628\u06cc\u0646 \u0645\u0648\u0631\u062f\u0646\u0638\u0631 \u00ab\u067e\u0631\u062f\u0627\u0632\u0634\u00bb \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0686\u0647\u0631\u0647\u200c\u0647\u0627\u06cc \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc\u200c\u0634\u062f\u0647 \u0627\u06cc\u0646\u062c\u0627 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u0648\u0646\u062f."
            )
        }
    }

    // This copies the delegated state into a local so that the null check smart-casts it.
    val openIndex = detectionIndex
    if (openIndex != null) {
        // The camera name falls back to empty when the selection has disappeared while the dialog
        // was open.
        DetectionDialog(detections, openIndex, selected?.name ?: "", { detectionIndex = null })
    }
    val fullscreen = fullscreenCamera
    if (fullscreen != null) {
        // Closing the viewer clears the local camera, which disposes the viewer, releases its
        // player and resets the orientation.
        ImageViewer(fullscreen) { fullscreenCamera = null }
    }
}
