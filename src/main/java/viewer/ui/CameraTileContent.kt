/*
 * Renders one camera tile as a stack of layers inside a BoxWithConstraints, where each later child
 * draws over the earlier ones: player surfaces, a gesture layer, a spinner or still thumbnail, an
 * optional overlay, top and bottom bars, side panels, and last a selected-camera cell.
 * CameraTileContent is built with all its inputs, then invoked as a composable with the box scope,
 * which supplies align and maxWidth. The layout splits on isWide. Compact mode gets a full top row
 * and an evenly divided shortcut bar. Wide mode shows panels and a scrolling pill bar only while
 * expandedState is true. The MutableState fields are shared with callbacks: gestures get zoomState
 * and expandedState, the selector writes selectedIndex, and dismiss lambdas clear isOverlayVisible
 * and selectedIndex, so each write recomposes this tile.
 */
package viewer.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.display.ViewSettingsBar
import app.display.applyGraphicsLayer
import app.gestures.detectTileGestures
import app.media.CameraCell
import app.media.ui.CameraViewModel
import app.media.PanelBorderColor
import app.overlay.CameraOverlay
import app.overlay.SelectorPanel
import app.panel.CameraIconPanel
import app.player.ConnectionStatus
import app.player.PlayerFrame
import app.player.PlayerState
import app.player.PlayerSurface
import app.player.StreamPlayer
import app.player.ViewSettings
import app.ui2.PtzController
import app.status.PlayerStatusBadge
import app.text.localizeDigits
import app.ui.ComposeUtils.CaptionText as AppText
import app.ui.ComposeUtils.StatusDot
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.ImmutableList
import viewer.camera.CameraShortcut
import viewer.camera.CameraStatusHeader

internal class CameraTileContent(
    private val isLoading: Boolean,
    private val spinnerState: StreamPlayer,
    private val viewSettings: ViewSettings,
    private val isExpanded: Boolean,
    private val isWide: Boolean,
    private val isMuted: Boolean,
    private val onClick: () -> Unit,
    private val player: StreamPlayer,
    private val thumbnail: Bitmap?,
    private val cameraInfo: CameraInfo?,
    private val icon: CameraIcon?,
    private val hasPtz: Boolean,
    private val playbackToggle: PtzController,
    private val isOverlayVisible: MutableState<Boolean>,
    private val cameraState: CameraState,
    private val cameraSelector: CameraViewModel,
    private val selectedIndex: MutableState<Int?>,
    private val frameState: MutableState<PlayerFrame?>,
    private val placeholderState: StreamPlayer,
    private val zoomState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val collapsedState: MutableState<Boolean>,
    private val isFavorite: Boolean,
    private val timestamp: MutableState<LocalDateTime>,
    private val connectionStatus: MutableState<ConnectionStatus>,
    private val cameras: ImmutableList<MenuItem>
) {

    /**
     * Reads its MutableState fields during composition, so a write to any of them recomposes the
     * tile. Every branch is recomputed from the current flags on each pass.
     */
    @Composable
    operator fun invoke(
        boxScope: BoxWithConstraintsScope
    ) {
        // with makes the box scope the receiver, so the align modifiers below resolve against the
        // outer Box.
        with(boxScope) {
            val effectiveCamera = cameraState.camera
            // Both panel widths are a share of this width, clamped to a range. At 800dp tileHeight
            // is 216dp and tileHeightCompact is 160dp. At 400dp the raw 108dp and 80dp rise to the
            // 210dp and 150dp floors. At 1500dp they fall to the 330dp and 250dp ceilings.
            val maxWidth = boxScope.maxWidth
            // Widths of the side panels in wide mode
            val tileHeight = (maxWidth * 0.27f).coerceIn(210.dp, 330.dp)
            val tileHeightCompact = (maxWidth * 0.2f).coerceIn(150.dp, 250.dp)

            // This is the bottom layer and is drawn only while loading. It uses spinnerState and
            // the same frameState and view settings as the placeholder surface.
            if (isLoading) {
                PlayerSurface(
                    spinnerState,
                    Modifier
                        .fillMaxSize()
                        .applyGraphicsLayer(viewSettings),
                    frameState.value
                )
            }

            // Alpha 0 hides the placeholder surface but keeps it composed and sized, so toggling
            // isExpanded only changes its visibility and does not add or remove the surface.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (isExpanded) 1f else 0f)
            ) {
                PlayerSurface(
                    placeholderState,
                    Modifier
                        .fillMaxSize()
                        .applyGraphicsLayer(viewSettings),
                    frameState.value
                )
            }

            // Only wide mode gets a full-size gesture layer. Compact mode has no tile gestures
            // here and relies on the top row's back button for onClick.
            if (isWide) {
                // The handler block is remembered and rebuilt only when viewSettings, isMuted or
                // onClick change. zoomState and expandedState are passed as state holders, so the
                // detector can write them directly.
                val tileGestures = remember<suspend PointerInputScope.() -> Unit>(viewSettings, isMuted, onClick) {
                    {
                        detectTileGestures(viewSettings, isMuted, onClick, zoomState, expandedState)
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit, tileGestures)
                )
            }

            // The spinner and the thumbnail are mutually exclusive through the thumbnail null
            // check, and neither shows while the player is seeking. The spinner is also suppressed
            // in the Error state, so an error with no thumbnail leaves this area empty.
            if (!player.isSeeking() && player.getState() != PlayerState.Error && thumbnail == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )
            }

            // The thumbnail gets the same graphics layer as the surfaces, so it lines up with the
            // video. It is letterboxed on black by ContentScale.Fit.
            if (!player.isSeeking() && thumbnail != null) {
                Image(
                    bitmap = thumbnail.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .applyGraphicsLayer(viewSettings)
                        .background(Color.Black, RectangleShape),
                    contentScale = ContentScale.Fit
                )
            }

            // This is drawn only when both cameraInfo and its name are non-null. It is centred
            // over whatever layer lies beneath.
            cameraInfo?.name?.let { name ->
                AppText(
                    text = name,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )
            }

            // collapsedState overrides isOverlayVisible, so a collapsed tile never shows the
            // overlay even while the flag stays true.
            if (isOverlayVisible.value && !collapsedState.value) {
                // Reading floatValue here ties recomposition to scale changes in viewSettings.
                val scale = viewSettings.scale.floatValue
                // In compact mode the overlay is centred at full width with a fixed ratio. A 360dp
                // width gives about 202.5dp of height.
                val overlayModifier = if (!isWide) {
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                } else {
                    // Each inset applies only when its panel is drawn: start needs an icon and end
                    // needs hasPtz, matching the panels shown in expanded wide mode. For example,
                    // at 800dp, expanded, with an icon and no PTZ, the insets are start 160dp, end
                    // 0dp, top 44dp and bottom 70dp.
                    val controlsVisible = expandedState.value
                    // Keep the overlay clear of the side panels and the top and bottom bars
                    Modifier
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                        .padding(
                            start = if (controlsVisible && icon != null) tileHeightCompact else 0.dp,
                            top = if (controlsVisible) 44.dp else 0.dp,
                            end = if (controlsVisible && hasPtz) tileHeight else 0.dp,
                            bottom = if (controlsVisible) 70.dp else 0.dp
                        )
                }
                // Keyed on the state object, so the same lambda instance survives recompositions.
                // Dismissing only clears the flag, and the overlay then leaves composition on the
                // next pass.
                val onDismiss = remember(isOverlayVisible) {
                    { isOverlayVisible.value = false }
                }
                CameraOverlay(playbackToggle, onDismiss, overlayModifier, scale)
            }

            // The top padding is 12dp in wide mode. Compact mode uses 72dp because its top row
            // also occupies the top of the tile.
            if (!collapsedState.value) {
                ViewSettingsBar(
                    viewSettings,
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = if (isWide) 12.dp else 72.dp)
                )
            }

            // The compact top row pads for the status bar and horizontal safe-drawing insets
            // before its own 6dp padding, so the translucent background extends behind the system
            // bar.
            if (!collapsedState.value && !isWide) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.35f), RectangleShape)
                        .statusBarsPadding()
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                        .padding(horizontal = 6.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button calls the same onClick that the wide-mode gesture layer
                    // receives.
                    IconButton(onClick = onClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                    // weight(1f) lets the name and time take the leftover width, pushing the
                    // status items to the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        AppText(
                            text = effectiveCamera.name,
                            style = MaterialTheme.typography.titleSmall,
                            color = Color.White,
                            maxLines = 1
                        )
                        // The pattern is year/month/day, two spaces, then 24-hour time. The
                        // formatted text then passes through localizeDigits before display.
                        val formattedTime = timestamp.value.format(DateTimeFormatter.ofPattern("yyyy/MM/dd  HH:mm:ss"))
                        AppText(
                            text = localizeDigits(formattedTime),
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White.copy(alpha = 0.85f)
                        )
                    }
                    // && binds tighter than ||. The recording group shows when the camera is
                    // recording, or when recording is not disabled and the permissions allow it.
                    if (effectiveCamera.isRecording || !effectiveCamera.isRecordingDisabled && cameraState.permissions.canRecord()) {
                        // The second StatusDot argument is true only when the camera is recording
                        // and the tile is a favourite.
                        StatusDot(isFavorite, effectiveCamera.isRecording && isFavorite)
                        Spacer(modifier = Modifier.width(4.dp))
                        // isRecording chooses between two fixed labels.
                        AppText(
                            text = if (effectiveCamera.isRecording) "\u0636\u0628\u0637" else "\u0628\u062f\u0648\u0646 \u0636\u0628\u0637",
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                    StatusDot(isFavorite)
                    Spacer(modifier = Modifier.width(4.dp))
                    // Used as an expression, this when must cover every ConnectionStatus value.
                    // Adding a value means adding a branch here.
                    val statusText = when (connectionStatus.value) {
                        ConnectionStatus.Connecting -> "\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644"
                        ConnectionStatus.Online -> "\u0622\u0646\u0644\u0627\u06cc\u0646"
                        ConnectionStatus.Offline -> "\u0622\u0641\u0644\u0627\u06cc\u0646"
                    }
                    AppText(
                        text = statusText,
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.White
                    )
                    PlayerStatusBadge(player, Modifier.padding(start = 8.dp), true)
                    Spacer(modifier = Modifier.width(6.dp))
                }
            }

            // Wide mode shows the badge alone only while collapsed controls are in effect. Once
            // expanded, the status header below takes over this role.
            if (!collapsedState.value && isWide && !expandedState.value) {
                PlayerStatusBadge(
                    player,
                    Modifier
                        .align(Alignment.TopEnd)
                        .statusBarsPadding()
                        .padding(10.dp),
                    true
                )
            }

            // Expanded wide mode shows the header, the icon panel and the selector panel together.
            // Their widths are the same values the overlay insets above reserve.
            if (!collapsedState.value && isWide && expandedState.value) {
                CameraStatusHeader(
                    effectiveCamera.name,
                    connectionStatus.value,
                    player,
                    Modifier
                        .align(Alignment.TopCenter)
                        .statusBarsPadding()
                        .padding(top = 8.dp)
                )
                if (icon != null) {
                    CameraIconPanel(
                        icon,
                        Modifier
                            .align(Alignment.CenterStart)
                            .width(tileHeightCompact)
                            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                    )
                }
                if (hasPtz) {
                    // Keyed on the state object, so the callback stays stable. Writing an index
                    // here makes the selected-camera cell at the end appear on the next
                    // composition.
                    val onSelect = remember(selectedIndex) {
                        { index: Int -> selectedIndex.value = index }
                    }
                    SelectorPanel(
                        cameraSelector,
                        Modifier
                            .align(Alignment.CenterEnd)
                            .width(tileHeight)
                            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
                        onSelect
                    )
                }
            }

            // Compact mode always gets the shortcut bar. Wide mode gets the pill bar only while
            // expanded, and gets no bar while not expanded.
            if (!collapsedState.value && !isWide) {
                BoxWithConstraints(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                        .navigationBarsPadding()
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Each shortcut gets an equal share of the width, so 360dp over 4 cameras
                        // gives 90dp each. With an empty list the loop body never runs.
                        cameras.forEach { item ->
                            CameraShortcut(item, Modifier.width(this@BoxWithConstraints.maxWidth / cameras.size), false)
                        }
                    }
                }
            } else if (!collapsedState.value && expandedState.value) {
                // The pill is capped at the width minus 32dp, so 800dp gives a 768dp maximum.
                // Items are a fixed 50dp and the content scrolls sideways when they overflow. Clip
                // comes before the background and border, so both follow the circle shape.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = 14.dp)
                        .widthIn(max = maxWidth - 32.dp)
                        .clip(CircleShape)
                        .background(Color(0xD90D1626), RectangleShape)
                        .border(1.dp, PanelBorderColor, CircleShape)
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (item in cameras) {
                        CameraShortcut(item, Modifier.width(50.dp), false)
                    }
                }
            }

            // With no selection, this returns from invoke, so nothing below is composed. The cell
            // is drawn only while an index is set.
            val activeIndex = selectedIndex.value ?: return

            // Clearing selectedIndex removes the cell on the next composition.
            val onDismiss = remember(selectedIndex) {
                { selectedIndex.value = null }
            }
            // As the last child, the cell draws above every other layer of the tile.
            CameraCell(cameraSelector, activeIndex, effectiveCamera.name, onDismiss)
        }
    }
}
