/*
 * Builds the app's top-level Compose screens: a lock gate that asks for the device credential
 * before showing the navigation host, a detections panel of thumbnails driven by
 * DetectionsViewModel, and a live camera wall whose cells each own a LivePlayer. Control runs from
 * LtrRoot to ScreenLockGate to HomeScreen. LiveWall keeps per-cell selection, quality and scale
 * state and passes it to LiveCell as parameters and callbacks. Compact mode reaches the small
 * buttons by setting LocalMinimumInteractiveComponentSize to Dp.Unspecified. The rest are lazily
 * cached vector icons, thread, text-layout, gesture and counting helpers, and a Decoder that reads
 * every primitive from one untyped value source.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui4

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.CenterFocusStrong
import androidx.compose.material.icons.filled.ControlCamera
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Hd
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Sd
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.screens.requestNotificationPermission
import app.ui.ComposeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import detections.DetectionItem
import detections.DetectionRange
import detections.DetectionTheme
import detections.DetectionsViewModel
import home.SetupState
import home.ViewerTheme
import home.onPermissionResult
import home.onSessionChanged
import home.startBackgroundSync
import home.viewerNavGraph
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import live.CameraInfo
import viewer.ui.LiveCamera
import live.LiveLayout
import live.LiveToolbar
import live.PagerBar
import live.PlayerHandoff
import live.autoAdvancePage
import live.autoCloseMenu
import live.loadLiveStream
import live.sendPtzCommand
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.ServerConfig
import app.common.JalaliDate
import persian.PersianText
import player.BindPlayersToLifecycle
import player.LivePlayer
import app.player.PlayerState
import player.PlayerStatsBadge
import player.PlayerSurface
import player.ScaleMode
import player.ScaleModeMenu
import ptz.PtzCommand
import app.ui2.PtzController
import ptz.PtzPad
import scanner.bindQrCamera
import screen.KeepScreenOn
import screen.enterFullscreen
import snapshot.rememberSnapshotSaver
import wall.CellSlot
import wall.WallLayout
import zoom.ZoomIndicator
import zoom.rememberZoomState
import zoom.zoomTransform
import zoom.zoomable
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executors
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.ceil

/** Compose screens for the dashboard and viewer. */
object ComposeScreens {

    /**
     * Volatile, so a write from one thread is visible to reads on any other thread; it stays null
     * until something assigns it.
     */
    @Volatile
    @JvmField
    var sharedState: SharedState? = null

    /**
     * Filled on the first call to keyboardArrowLeftIcon and returned unchanged after that; null
     * means the icon has not been built yet.
     */
    @JvmField
    var keyboardArrowLeftIconCache: ImageVector? = null

    @JvmField
    var cachedIconC: ImageVector? = null

    /**
     * Lazy cache for dashboardIcon, built once on first request.
     */
    @JvmField
    var dashboardIconCache: ImageVector? = null

    @JvmField
    var cachedIconE: ImageVector? = null

    @JvmField
    var cachedIconF: ImageVector? = null

    @JvmField
    var cachedIconG: ImageVector? = null

    @JvmField
    var cachedIconH: ImageVector? = null

    /**
     * Lazy cache for playCircleIcon.
     */
    @JvmField
    var playCircleIconCache: ImageVector? = null

    /**
     * Lazy cache for visibilityIcon.
     */
    @JvmField
    var visibilityIconCache: ImageVector? = null

    /**
     * White icon button whose size follows the compact flag read from the composition: 44dp with a
     * 22dp icon normally, and 32dp with an 18dp icon when LiveWall or PagerControls provide
     * Dp.Unspecified.
     */
    @Composable
    fun ToolbarIconButton(icon: ImageVector, label: String, onClick: () -> Unit) {
        // No minimum touch target means the compact toolbar is in use.
        val compact = LocalMinimumInteractiveComponentSize.current == Dp.Unspecified
        val size = if (!compact) 44.dp else 32.dp
        IconButton(onClick = onClick, modifier = Modifier.size(size)) {
            Icon(icon, contentDescription = label, modifier = Modifier.size(if (compact) 18.dp else 22.dp), tint = Color.White)
        }
    }

    /**
     * Fixed 34dp white icon button used in the action row of a selected wall cell; unlike
     * ToolbarIconButton it ignores compact mode.
     */
    @Composable
    fun CellActionButton(icon: ImageVector, label: String, onClick: () -> Unit) {
        IconButton(onClick = onClick, modifier = Modifier.size(34.dp)) {
            Icon(icon, contentDescription = label, tint = Color.White)
        }
    }

    /**
     * Wraps HomeScreen in ViewerTheme. ScreenLockGate calls HomeScreen directly, so this theme
     * applies only when this entry point is used.
     */
    @Composable
    fun ThemedHome() {
        ViewerTheme { HomeScreen() }
    }

    /**
     * Tile with a width-to-height ratio of 1.12 by default. It shows the detection thumbnail, or a
     * car or face icon while no thumbnail is loaded, and puts a label and date strip at the
     * bottom.
     */
    @Composable
    fun DetectionCard(
        viewModel: DetectionsViewModel,
        item: DetectionItem,
        modifier: Modifier = Modifier,
        aspectRatio: Float = 1.12f,
        background: Color = DetectionTheme.tile,
        borderColor: Color = DetectionTheme.border,
        onClick: () -> Unit,
    ) {
        // Keyed on the item id, so a reused tile asks for the new item's thumbnail, and
        // recomposition does not request the same item again.
        LaunchedEffect(item.id) { viewModel.loadThumbnail(item) }
        // Looked up by id in the view model's map; null until loading has stored a bitmap there.
        val bitmap: Bitmap? = viewModel.thumbnails[item.id]
        val shape = RoundedCornerShape(12.dp)
        // clip comes before background and click, so the rectangular background and the ripple are
        // both cut to the rounded shape. The border is drawn with the same 12dp shape.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clip(shape)
                .background(background, RectangleShape)
                .border(1.dp, borderColor, shape)
                .clickable(onClick = onClick),
        ) {
            // Crop fills the whole tile and cuts off the edges of thumbnails whose aspect ratio
            // differs from the tile's.
            if (bitmap != null) {
                Image(
                    bitmap.asImageBitmap(),
                    contentDescription = PersianText.shape(
                        if (item.isPlate) "\u067e\u0644\u0627\u06a9 \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc\u200c\u0634\u062f\u0647"
                        else "\u0686\u0647\u0631\u0647 \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc\u200c\u0634\u062f\u0647"
                    ),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(
                    if (item.isPlate) Icons.Filled.DirectionsCar else Icons.Filled.Face,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(26.dp),
                    tint = DetectionTheme.muted.copy(alpha = 0.5f),
                )
            }
            // The gradient runs from transparent to a dark translucent colour, keeping the white
            // text readable over any thumbnail.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xCC050A14))))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
            ) {
                val label = item.label
                val detail = item.detail
                // The label line is left out when the label is null or blank. The detail is
                // appended after an em dash only when it is also non-blank, e.g. label A with
                // detail B gives "A — B".
                if (label != null && !label.isBlank()) {
                    val text = if (detail != null && !detail.isBlank()) "$label \u2014 $detail" else label
                    Text(
                        text,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.labelSmall,
                        color = DetectionTheme.accent,
                        maxLines = 1,
                    )
                }
                // Converts the detection time to a Jalali calendar date. With no time the date
                // part is empty, and the line starts with two spaces before timeText.
                val date = item.time?.let { JalaliDate.from(it.toLocalDate()).format() }
                Text(
                    "${date ?: ""}  ${item.timeText}",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Stateless pill chip: it never changes its own look and only reports !selected through
     * onSelectedChange. The caller must store the new value and pass it back as selected for the
     * chip to flip. A selected chip uses the accent colour for text and border over an 18% accent
     * fill.
     */
    @Composable
    fun FilterToggleChip(
        label: String,
        selected: Boolean,
        accent: Color,
        chipColor: Color,
        borderColor: Color,
        textColor: Color,
        onSelectedChange: (Boolean) -> Unit,
    ) {
        // 50 percent corners turn the row into a pill whatever its height.
        val shape = RoundedCornerShape(percent = 50)
        Row(
            modifier = Modifier
                .clip(shape)
                .background(if (selected) accent.copy(alpha = 0.18f) else chipColor, RectangleShape)
                .border(1.dp, if (selected) accent else borderColor, shape)
                .clickable { onSelectedChange(!selected) }
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, style = MaterialTheme.typography.labelSmall, color = if (selected) accent else textColor, maxLines = 1)
        }
    }

    /**
     * Two chips bound to the view model's face and plate filters. Each click goes to the matching
     * setter, and the chips redraw from showFaces and showPlates.
     */
    @Composable
    fun DetectionFilterRow(
        viewModel: DetectionsViewModel,
        modifier: Modifier = Modifier,
        accent: Color = DetectionTheme.accent,
        chipColor: Color = DetectionTheme.chip,
        borderColor: Color = DetectionTheme.border,
        textColor: Color = DetectionTheme.muted,
    ) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            FilterToggleChip(
                "\u0686\u0647\u0631\u0647",
                viewModel.showFaces.value,
                accent,
                chipColor,
                borderColor,
                textColor,
            ) { viewModel.setShowFaces(it) }
            FilterToggleChip(
                "\u067e\u0644\u0627\u06a9\u200c\u062e\u0648\u0627\u0646",
                viewModel.showPlates.value,
                accent,
                chipColor,
                borderColor,
                textColor,
            ) { viewModel.setShowPlates(it) }
        }
    }

    /**
     * Pill that shows the current range label; tapping it opens a dropdown listing every
     * DetectionRange entry in declaration order.
     */
    @Composable
    fun DetectionRangeSelector(
        viewModel: DetectionsViewModel,
        modifier: Modifier = Modifier,
        background: Color = DetectionTheme.chip,
        borderColor: Color = DetectionTheme.border,
        textColor: Color = Color.White,
        iconTint: Color = DetectionTheme.muted,
    ) {
        // The open state is local: it is not kept in the view model and resets when the selector
        // leaves composition.
        val expanded = remember { mutableStateOf(false) }
        val shape = RoundedCornerShape(percent = 50)
        Box(modifier = modifier) {
            Row(
                modifier = Modifier
                    .clip(shape)
                    .background(background, RectangleShape)
                    .border(1.dp, borderColor, shape)
                    .clickable { expanded.value = true }
                    .padding(start = 8.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(viewModel.range.value.label, style = MaterialTheme.typography.labelSmall, color = textColor, maxLines = 1)
                Spacer(Modifier.width(3.dp))
                Icon(
                    Icons.Filled.ArrowDropDown,
                    contentDescription = PersianText.shape("\u0628\u0627\u0632\u0647 \u0632\u0645\u0627\u0646\u06cc"),
                    modifier = Modifier.size(16.dp),
                    tint = iconTint,
                )
            }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Picking an entry sets the range in the view model and closes the menu;
                // dismissing the menu outside only closes it.
                DetectionRange.entries.forEach { range ->
                    DropdownMenuItem(
                        text = { Text(range.label) },
                        onClick = {
                            viewModel.setRange(range)
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }

    /**
     * Panel that stacks the header, the filter chips and the detections body. The body state is
     * chosen in order: loading with nothing listed, then empty, then the grid.
     */
    @Composable
    fun DetectionsPanel(viewModel: DetectionsViewModel, modifier: Modifier, onOpen: (DetectionItem) -> Unit) {
        val corner = DetectionTheme.cornerRadius
        // Corners are given in top-start, top-end, bottom-end, bottom-start order, so only the
        // top-start corner stays square; in right-to-left layout that corner is on the right.
        val shape = RoundedCornerShape(0.dp, corner, corner, corner)
        val stroke = BorderStroke(1.dp, DetectionTheme.border)
        Column(
            modifier = modifier
                .clip(shape)
                .background(DetectionTheme.panel, RectangleShape)
                .border(stroke.width, stroke.brush, shape)
                .padding(12.dp),
        ) {
            DetectionsHeader(viewModel)
            Spacer(Modifier.height(8.dp))
            DetectionFilterRow(viewModel)
            Spacer(Modifier.height(8.dp))
            // The spinner replaces the body only while nothing is listed yet, so a reload over
            // existing items keeps the grid visible.
            if (viewModel.loading.value && viewModel.items.isEmpty()) {
                Box(Modifier.fillMaxWidth().height(90.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = DetectionTheme.accent, strokeWidth = 2.dp)
                }
            } else if (viewModel.items.isEmpty()) {
                Box(Modifier.fillMaxWidth().height(90.dp), contentAlignment = Alignment.Center) {
                    // An error message from the view model, when there is one, replaces the
                    // default empty text.
                    Text(
                        viewModel.error.value
                            ?: "\u062f\u0631 \u0627\u06cc\u0646 \u0628\u0627\u0632\u0647 \u0645\u0648\u0631\u062f\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.",
                        style = MaterialTheme.typography.labelMedium,
                        color = DetectionTheme.muted,
                    )
                }
            } else {
                // Two fixed columns. heightIn caps the grid at 430dp, so it scrolls inside the
                // panel instead of growing without bound.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth().heightIn(max = 430.dp),
                    contentPadding = PaddingValues(2.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Opening an item is left to the caller; the card itself only triggers
                    // thumbnail loading and reports the click.
                    items(viewModel.items) { item ->
                        DetectionCard(viewModel, item, onClick = { onOpen(item) })
                    }
                }
            }
        }
    }

    /**
     * Header row with an icon, a title and the range selector; the weighted spacer pushes the
     * selector to the row's end.
     */
    @Composable
    fun DetectionsHeader(viewModel: DetectionsViewModel) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.PersonSearch, contentDescription = null, modifier = Modifier.size(20.dp), tint = DetectionTheme.accent)
            Spacer(Modifier.width(8.dp))
            Text(
                "\u0686\u0647\u0631\u0647 / \u067e\u0644\u0627\u06a9 \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc\u200c\u0634\u062f\u0647",
                style = MaterialTheme.typography.titleSmall,
                color = Color.White,
                maxLines = 1,
            )
            Spacer(Modifier.weight(1f))
            DetectionRangeSelector(viewModel)
        }
    }

    /**
     * Full-screen grid of live camera cells with paging, auto-rotation and a toolbar. columns and
     * cellCount set the grid. Cameras come from cameraForPage when paging is active, otherwise
     * from cameraForCell. Selection and the per-cell quality and scale overrides live here and
     * reset when groupId changes. Each cell receives them as plain values and reports changes
     * through callbacks.
     */
    @Composable
    fun LiveWall(
        columns: Int,
        cellCount: Int,
        muted: Boolean,
        showNamesInitially: Boolean,
        streamLock: String,
        cameraForCell: (Int) -> LiveCamera?,
        handleForCell: (Int) -> PlayerHandoff?,
        onToggleMute: () -> Unit,
        onOpenPlayback: (ServerConfig, CameraInfo) -> Unit,
        onOpenSingle: (Int) -> Unit,
        onClose: () -> Unit,
        groupId: String?,
        playing: Boolean,
        layout: LiveLayout,
        onLayoutChange: (LiveLayout) -> Unit,
        currentPage: Int,
        pageCount: Int,
        cameraForPage: ((Int, Int) -> LiveCamera?)?,
        onPageChange: ((Int) -> Unit)?,
        autoRotate: Boolean,
        rotateSeconds: Int,
        onToggleAutoRotate: (() -> Unit)?,
        onChangeRotateInterval: (() -> Unit)?,
        serverItems: List<*>,
        compact: Boolean,
        groupItems: List<*>,
        selectedGroupId: String?,
        onGroupSelected: (Any?) -> Unit,
        onOpenMenu: () -> Unit,
        onLayoutSelected: (Any?) -> Unit,
        layoutItems: List<*>,
        onServerSelected: (Any?) -> Unit,
    ) {
        val context = LocalContext.current
        val activity = context as? Activity
        rememberCoroutineScope()
        // One saver shared by all cells as their onSnapshot callback.
        val snapshotSaver = rememberSnapshotSaver()
        // Keyed on groupId, so switching camera groups clears the selection and the quality and
        // scale overrides below.
        val selectedCell = remember(groupId) { mutableStateOf<Int?>(null) }
        val controlsVisible = remember { mutableStateOf(true) }
        // Seeded from showNamesInitially only on first composition; later changes to that
        // parameter are ignored, and the toolbar toggles this state directly.
        val showNames = remember { mutableStateOf(showNamesInitially) }
        val scaleModes = remember(groupId) { mutableStateMapOf<Int, ScaleMode>() }
        val qualityOverrides = remember(groupId) { mutableStateMapOf<Int, String>() }
        // Back first dismisses a selected cell whose controls are showing. With nothing selected,
        // or with the controls hidden, it leaves the wall through onClose.
        BackHandler {
            if (selectedCell.value != null && controlsVisible.value) selectedCell.value = null else onClose()
        }
        KeepScreenOn(true)
        // Fullscreen is entered when the wall appears, and the restore lambda it returns runs when
        // the wall leaves composition.
        DisposableEffect(Unit) {
            val restore = enterFullscreen(activity)
            onDispose { restore() }
        }
        // Rows are the ceiling of cells over columns, e.g. 10 cells in 4 columns give 3 rows, with
        // two empty slots in the last row. A non-positive column count yields one row.
        val rows = if (columns > 0) ceil(cellCount.toDouble() / columns).toInt() else 1
        val menuOpen = remember { mutableStateOf(false) }
        // Counter bumped on every user interaction with the pager or toolbar. It is used as an
        // effect key, so each bump restarts the auto-rotate and menu auto-close effects.
        val interactionTick = remember { mutableStateOf(0) }
        val dialogOpen = remember { mutableStateOf(false) }
        // A page change clears the selection, because the selected index would point at a
        // different camera on the new page.
        LaunchedEffect(currentPage) { selectedCell.value = null }
        // Auto-rotation is held while a cell is selected, the menu is open or a dialog is showing.
        val canAutoRotate = selectedCell.value == null && !menuOpen.value && !dialogOpen.value
        // Any key change, including an interaction tick, cancels the running autoAdvancePage and
        // relaunches it with the fresh values.
        LaunchedEffect(currentPage, pageCount, autoRotate, rotateSeconds, canAutoRotate, interactionTick.value) {
            autoAdvancePage(autoRotate, pageCount, onPageChange, canAutoRotate, rotateSeconds)
        }
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Each grid keeps a 16:9 cell aspect ratio.
            val gridModifier = if (columns > 0) {
                // Width-to-height ratio of the whole grid that makes every cell 16:9, e.g. 4
                // columns and 3 rows give 64/27, about 2.37.
                Modifier.align(Alignment.Center).aspectRatio(columns * 16f / (rows * 9f))
            } else {
                Modifier.fillMaxSize()
            }
            // Paging needs more than one page and a page camera source; otherwise page 0 and
            // cameraForCell are used.
            val paged = pageCount > 1 && cameraForPage != null
            // coerceIn keeps a currentPage outside 0..pageCount-1 from selecting a page that does
            // not exist.
            val page = if (paged) currentPage.coerceIn(0, pageCount - 1) else 0
            // The next page is composed invisibly so that it is ready when auto-rotation switches to it.
            val preloadPage = if (paged && autoRotate && playing) (page + 1) % pageCount else null
            // Converting to a set drops a duplicate if the preload equals the current page.
            // Sorting gives the two pages a stable composition order.
            val pages = listOfNotNull(page, preloadPage).toSet().sorted()
            for (pageIndex in pages) {
                // key ties each page's cells to the page index. When the preloaded page becomes
                // current, its LiveCells and their remembered players are kept instead of being
                // recreated.
                key(pageIndex) {
                    val visible = pageIndex == page
                    // The hidden page is drawn below the visible one and fully transparent, but it
                    // stays composed and keeps playing.
                    Column(
                        modifier = gridModifier
                            .zIndex(if (visible) 1f else 0f)
                            .then(if (visible) Modifier else Modifier.graphicsLayer { alpha = 0f }),
                    ) {
                        for (row in 0 until rows) {
                            Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
                                for (col in 0 until columns) {
                                    // Row-major index, e.g. row 1, column 2 in a 4-column grid is
                                    // cell 6.
                                    val index = row * columns + col
                                    Box(modifier = Modifier.fillMaxHeight().weight(1f).background(Color.Black)) {
                                        // Slots past cellCount in the last row stay as empty black
                                        // boxes.
                                        if (index < cellCount) {
                                            val camera = if (paged) cameraForPage!!(pageIndex, index) else cameraForCell(index)
                                            // Quality resolves to the cell's override if one is
                                            // set, otherwise to streamLock, except that "auto" on
                                            // a one-cell wall becomes "high".
                                            var quality = qualityOverrides[index]
                                            if (quality == null) {
                                                quality = streamLock
                                                if (streamLock == "auto" && cellCount == 1) {
                                                    quality = "high"
                                                }
                                            }
                                            // Only the visible page takes over a handed-off
                                            // player; preloaded cells start their own.
                                            val handoff = if (visible) handleForCell(index) else null
                                            // Cells are persistent whenever a group or paging is
                                            // in use; LiveCell passes the value straight to
                                            // LivePlayer.play.
                                            val persistent = groupId != null || paged
                                            // Per-cell scale mode override, defaulting to Fill in
                                            // compact mode and Stretch otherwise.
                                            val scaleMode = scaleModes[index] ?: if (compact) ScaleMode.Fill else ScaleMode.Stretch
                                            // Any resolved quality other than "high", including
                                            // "auto" on multi-cell walls, asks for the low stream.
                                            val highQuality = quality == "high"
                                            // Selection counts only on the visible page and only
                                            // while controls are shown. It drives the cell border
                                            // and the action row.
                                            val selected = visible && selectedCell.value == index && controlsVisible.value
                                            // Compact walls with 36 or more cells hide names
                                            // whatever the toggle says.
                                            val showName = showNames.value && (!compact || cellCount < 36)
                                            // The name font shrinks as the cell count grows, e.g.
                                            // 9 cells give 8sp and 30 cells give 5sp.
                                            val fontSize = when {
                                                cellCount <= 4 -> 11f
                                                cellCount <= 8 -> 9f
                                                cellCount <= 12 -> 8f
                                                cellCount <= 16 -> 7f
                                                cellCount <= 24 -> 6f
                                                else -> 5f
                                            }
                                            // Captured for the toggle lambda below, which turns
                                            // "high" into "low" and anything else into "high".
                                            val currentQuality = quality
                                            LiveCell(
                                                index,
                                                camera,
                                                handoff,
                                                playing,
                                                persistent,
                                                scaleMode,
                                                highQuality,
                                                selected,
                                                showName,
                                                fontSize,
                                                onTap = {
                                                    if (selectedCell.value == index) {
                                                        // Tapping the cell that is already selected toggles
                                                        // its controls; tapping another cell selects it and
                                                        // shows the controls.
                                                        controlsVisible.value = !controlsVisible.value
                                                    } else {
                                                        selectedCell.value = index
                                                        controlsVisible.value = true
                                                    }
                                                },
                                                onDoubleTap = {
                                                    if (camera != null) onOpenSingle(index) else onClose()
                                                },
                                                onToggleQuality = {
                                                    qualityOverrides[index] = if (currentQuality == "high") "low" else "high"
                                                },
                                                onScaleModeChange = { mode -> scaleModes[index] = mode },
                                                onSnapshot = snapshotSaver,
                                                onOpenPlayback = onOpenPlayback,
                                                onFullscreen = { onOpenSingle(index) },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The pager appears only when controls are visible, paging is active and a page
            // callback exists.
            if (controlsVisible.value && paged && onPageChange != null) {
                PagerControls(
                    page,
                    pageCount,
                    autoRotate,
                    rotateSeconds,
                    compact,
                    onPage = {
                        interactionTick.value = interactionTick.value + 1
                        onPageChange(it)
                    },
                    onToggleAutoRotate = onToggleAutoRotate?.let { action ->
                        {
                            // Each wrapped pager action bumps the interaction tick before running,
                            // which restarts auto-rotation and the menu timer.
                            interactionTick.value = interactionTick.value + 1
                            action()
                        }
                    },
                    onChangeInterval = onChangeRotateInterval?.let { action ->
                        {
                            interactionTick.value = interactionTick.value + 1
                            action()
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .zIndex(10f)
                        .padding(if (compact) 6.dp else 10.dp),
                )
            }
            // Relaunched every time the menu opens or closes and on every interaction, so
            // autoCloseMenu always starts from the latest activity.
            LaunchedEffect(menuOpen.value, interactionTick.value) { autoCloseMenu(menuOpen) }
            val toolbarHeight = if (compact) 32.dp else 38.dp
            val iconSize = if (compact) 18.dp else 20.dp
            // The toolbar is laid out left-to-right in every locale. In compact mode the minimum
            // touch size is removed, which is how ToolbarIconButton knows to shrink.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalMinimumInteractiveComponentSize provides if (compact) Dp.Unspecified else 48.dp,
            ) {
                LiveToolbar(
                    compact,
                    toolbarHeight,
                    onClose,
                    onOpenMenu,
                    menuOpen,
                    interactionTick,
                    iconSize,
                    layout,
                    onLayoutChange,
                    muted,
                    onToggleMute,
                    dialogOpen,
                    groupItems,
                    selectedGroupId,
                    serverItems,
                    onGroupSelected,
                    layoutItems,
                    onServerSelected,
                    onLayoutSelected,
                    showNames,
                )
            }
        }
    }

    /**
     * One wall cell. It owns a LivePlayer while a camera is assigned and playback is on, and loads
     * the stream description unless a handoff supplies one. Zoom, overlays, status text and the
     * selected-cell action row are layered on top of the video.
     */
    @Composable
    fun LiveCell(
        index: Int,
        camera: LiveCamera?,
        handoff: PlayerHandoff?,
        playing: Boolean,
        persistent: Boolean,
        scaleMode: ScaleMode,
        highQuality: Boolean,
        selected: Boolean,
        showName: Boolean,
        fontSize: Float,
        onTap: () -> Unit,
        onDoubleTap: () -> Unit,
        onToggleQuality: () -> Unit,
        onScaleModeChange: (ScaleMode) -> Unit,
        onSnapshot: (LivePlayer?, LiveCamera) -> Unit,
        onOpenPlayback: (ServerConfig, CameraInfo) -> Unit,
        onFullscreen: () -> Unit,
    ) {
        val context = LocalContext.current
        val scaleMenuOpen = remember { mutableStateOf(false) }
        // State keyed on streamKey (PTZ toggle, zoom, player, placeholder, fetched stream) starts
        // over when the cell shows a different camera.
        val streamKey = camera?.streamKey
        val ptzOpen = remember(streamKey) { mutableStateOf(false) }
        val zoom = rememberZoomState(streamKey)
        // A player exists only when there is a camera and playing is set. Turning playing off
        // drops the player, and the DisposableEffect below releases it.
        val player = remember(streamKey, playing) {
            if (streamKey != null && playing) LivePlayer(context) else null
        }
        // A frame from the player handed over by the previous screen bridges the gap until the first frame.
        val placeholder = remember(streamKey) { handoff?.player?.snapshot() }
        val fetchedStream = remember(streamKey) { mutableStateOf<LiveStreamDto?>(null) }
        // The second key is a Boolean, so the fetch reruns when a handoff appears or disappears,
        // and no request is made while a handoff exists.
        LaunchedEffect(streamKey, handoff == null) {
            if (handoff == null && camera != null) fetchedStream.value = loadLiveStream(camera)
        }
        // A handoff stream takes precedence over the fetched one; both may be null while loading.
        val stream = handoff?.stream ?: fetchedStream.value
        // Uses the main stream when there is no sub-stream URL, even if low quality was requested.
        val useHigh = highQuality || stream?.subStreamUrl == null
        // Switching between the main and sub stream resets the zoom.
        LaunchedEffect(useHigh) { zoom.reset() }
        if (player != null) {
            BindPlayersToLifecycle(player)
            // Releasing on dispose also covers replacement: a new streamKey or playing value
            // creates a new player, which disposes this effect for the old one.
            DisposableEffect(player) {
                onDispose { player.release() }
            }
            // Restarts playback when the camera, either URL or the chosen quality changes. Without
            // a stream it does nothing until one of these keys changes.
            LaunchedEffect(streamKey, stream?.mainStreamUrl, stream?.subStreamUrl, useHigh) {
                if (stream != null) player.play(stream, useHigh, persistent)
            }
        }
        // Modifier order matters here. Clipping keeps zoomed video inside the cell, and zoom
        // gestures are enabled only with a camera. Taps and double taps go to the wall's
        // callbacks, and the selection border is drawn last, over the video.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
                .zoomable(zoom, camera != null)
                .pointerInput(index, streamKey) {
                    detectTapGestures(onDoubleTap = { onDoubleTap() }, onTap = { onTap() })
                }
                .then(if (selected) Modifier.border(2.dp, Color.White, RectangleShape) else Modifier),
        ) {
            if (player != null) {
                // The handed-over frame is drawn under the surface until the player reports its
                // first frame. Fit maps to ContentScale.Fit and every other mode to Crop.
                if (!player.hasFirstFrame && placeholder != null) {
                    Image(
                        placeholder.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().zoomTransform(zoom),
                        contentScale = if (scaleMode == ScaleMode.Fit) ContentScale.Fit else ContentScale.Crop,
                    )
                }
                // Uses the same zoom transform as the placeholder, so both stay aligned while
                // zoomed.
                PlayerSurface(player, Modifier.fillMaxSize().zoomTransform(zoom), scaleMode)
            }
            ZoomIndicator(zoom, Modifier.align(Alignment.TopEnd).padding(3.dp), true)
            PlayerStatsBadge(player, Modifier.align(Alignment.BottomEnd).padding(3.dp), true)
            // PTZ controls appear only after the user turns them on from the action row, and only
            // for a real camera.
            if (ptzOpen.value && camera != null) {
                val server = camera.server
                // The key has the form serverId/cameraId, so each camera gets its own controller
                // from rememberPtzController.
                val cameraKey = server.id + "/" + camera.camera.id
                val controller = rememberPtzController(
                    cameraKey,
                    server.usesRelay,
                    send = { command -> sendPtzCommand(camera, command) },
                    onError = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                )
                // The pad is lifted by 38dp while the cell is selected, so it clears the action
                // row at the bottom.
                PtzOverlay(
                    controller,
                    onClose = { ptzOpen.value = false },
                    modifier = Modifier.padding(bottom = if (selected) 38.dp else 0.dp),
                )
            }
            // An empty slot within cellCount shows a centred, dimmed label.
            if (camera == null) {
                Text(
                    "\u0628\u062f\u0648\u0646 \u062f\u0648\u0631\u0628\u06cc\u0646",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White.copy(alpha = 0.5f),
                )
            }
            if (showName && camera != null) {
                // Line height is 1.25 times the font size, e.g. 8sp text gets 10sp lines, 4dp side
                // padding and 0.8dp vertical padding.
                val style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = fontSize.sp,
                    shadow = Shadow(color = Color.Black),
                    lineHeight = (fontSize * 1.25f).sp,
                )
                Text(
                    camera.camera.name,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(3.dp)
                        .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(percent = 50))
                        .padding(horizontal = (fontSize * 0.5f).dp, vertical = (0.1f * fontSize).dp),
                    style = style,
                    color = Color.White,
                    maxLines = 1,
                )
            }
            // The spinner shows only while opening or buffering, and only when there is neither a
            // first frame nor a placeholder to show.
            val state = player?.state
            if (player != null && !player.hasFirstFrame && placeholder == null &&
                (state == PlayerState.Opening || state == PlayerState.Buffering)
            ) {
                CircularProgressIndicator(Modifier.align(Alignment.Center).size(22.dp), color = Color.White, strokeWidth = 2.dp)
            }
            // The error text likewise appears only when there is no frame of any kind to show.
            if (player?.state == PlayerState.Error && !player.hasFirstFrame && placeholder == null) {
                Text(
                    "\u0627\u062a\u0635\u0627\u0644 \u0642\u0637\u0639 \u0634\u062f",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                )
            }
            // Action row for the selected cell: scale-mode menu, snapshot, quality toggle, PTZ,
            // playback and single-camera view.
            if (selected && camera != null) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                        .padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box {
                        CellActionButton(Icons.Filled.AspectRatio, "\u0646\u0633\u0628\u062a") { scaleMenuOpen.value = true }
                        ScaleModeMenu(
                            scaleMenuOpen.value,
                            scaleMode,
                            onDismiss = { scaleMenuOpen.value = false },
                            onSelect = {
                                onScaleModeChange(it)
                                scaleMenuOpen.value = false
                            },
                        )
                    }
                    // player can be null here when playback is off; the snapshot callback receives
                    // it as it is.
                    CellActionButton(Icons.Filled.PhotoCamera, "\u0639\u06a9\u0633") { onSnapshot(player, camera) }
                    // Icon and label follow useHigh: the Sd icon while the main stream is used,
                    // the Hd icon otherwise. Without a sub-stream URL useHigh stays true, whatever
                    // the toggle does.
                    CellActionButton(
                        if (useHigh) Icons.Filled.Sd else Icons.Filled.Hd,
                        if (useHigh) "\u06a9\u06cc\u0641\u06cc\u062a \u0628\u0627\u0644\u0627" else "\u06a9\u06cc\u0641\u06cc\u062a \u067e\u0627\u06cc\u06cc\u0646",
                        onToggleQuality,
                    )
                    CellActionButton(Icons.Filled.ControlCamera, "PTZ") { ptzOpen.value = !ptzOpen.value }
                    CellActionButton(Icons.Filled.History, "\u067e\u0644\u06cc\u200c\u0628\u06a9") {
                        onOpenPlayback(camera.server, camera.camera)
                    }
                    CellActionButton(Icons.Filled.CenterFocusStrong, "\u062a\u06a9\u200c\u0646\u0645\u0627", onFullscreen)
                }
            }
        }
    }

    /**
     * Gives the lazy layout content an item provider that is always current. rememberUpdatedState
     * lets a new itemProvider lambda take effect without recreating the state holder that
     * LazySaveableStateHolderProvider supplies for saving item state.
     */
    @Composable
    fun LazyItemLayout(
        itemProvider: () -> LazyLayoutItemProvider,
        modifier: Modifier,
        prefetchState: LazyLayoutPrefetchState?,
        measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult,
    ) {
        val currentItemProvider = rememberUpdatedState(itemProvider)
        LazySaveableStateHolderProvider { saveableStateHolder ->
            LazyItemLayoutContent(prefetchState, modifier, measurePolicy, currentItemProvider, saveableStateHolder)
        }
    }

    /**
     * Builds a Paragraph straight from plain text, with empty span-style and placeholder lists. It
     * is laid out within the given constraints and maxLines, with the ellipsis flag passed as
     * false.
     */
    fun createParagraph(
        text: String,
        style: TextStyle,
        constraints: Constraints,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        maxLines: Int,
        overflow: Int,
    ): Paragraph {
        return Paragraph(
            ParagraphIntrinsics(text, style, emptyList(), emptyList(), density, fontFamilyResolver),
            constraints,
            maxLines,
            false,
        )
    }

    /**
     * Icon button that draws a 30% white circle behind itself while it has focus, giving keyboard
     * or remote navigation a visible highlight. Focus is tracked locally through onFocusChanged.
     */
    @Composable
    fun FocusableIconButton(
        icon: ImageVector,
        label: String,
        size: Dp,
        iconSize: Dp,
        iconPadding: Dp,
        onClick: () -> Unit,
    ) {
        val focused = remember { mutableStateOf(false) }
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(size)
                .onFocusChanged { focused.value = it.isFocused }
                .background(
                    if (focused.value) Color.White.copy(alpha = 0.3f) else Color.Transparent,
                    RoundedCornerShape(percent = 50),
                ),
        ) {
            Icon(icon, contentDescription = label, modifier = Modifier.padding(iconPadding).size(iconSize), tint = Color.White)
        }
    }

    /**
     * Shows the PTZ pad with layout forced left-to-right, so directional controls keep their
     * screen positions in right-to-left locales; bottomInset is passed on unchanged.
     */
    @Composable
    fun PtzOverlay(controller: PtzController, onClose: () -> Unit, modifier: Modifier, bottomInset: Dp = 0.dp) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            PtzPad(modifier, bottomInset, controller, onClose)
        }
    }

    /**
     * Round button for press-and-hold actions. onPress fires at touch down, and onRelease fires
     * when the finger lifts or the gesture is cancelled. onLongPress also fires if the press lasts
     * long enough, after onPress has already run.
     */
    @Composable
    fun HoldIconButton(
        icon: ImageVector,
        label: String,
        size: Dp,
        modifier: Modifier = Modifier,
        onPress: () -> Unit,
        onRelease: (() -> Unit)? = null,
        onLongPress: (() -> Unit)? = null,
    ) {
        // The pointer handler is keyed on Unit and never restarts, so it reads the callbacks
        // through these updated states to always call the latest ones.
        val currentOnPress = rememberUpdatedState(onPress)
        val currentOnRelease = rememberUpdatedState(onRelease)
        val currentOnLongPress = rememberUpdatedState(onLongPress)
        Box(
            modifier = modifier
                .size(size)
                .background(Color.Black.copy(alpha = 0.45f), CircleShape)
                .semantics(mergeDescendants = false) {
                    contentDescription = label
                    // An accessibility click runs only onPress and reports the click as handled;
                    // onRelease is not called on this path.
                    onClick {
                        currentOnPress.value()
                        true
                    }
                }
                .pointerInput(Unit) {
                    // tryAwaitRelease suspends until the pointer lifts or the gesture is
                    // cancelled, and onRelease runs in either case.
                    detectTapGestures(
                        onLongPress = { currentOnLongPress.value?.invoke() },
                        onPress = {
                            currentOnPress.value()
                            tryAwaitRelease()
                            currentOnRelease.value?.invoke()
                        },
                    )
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(size * 0.7f), tint = Color.White)
        }
    }

    /**
     * Sizes the pager bar for compact or normal mode: 32dp buttons, 18dp icons and a 0.9 scale,
     * versus 44dp, 22dp and 1.0. In compact mode it also removes the minimum touch size, then
     * hands everything to PagerBar.
     */
    @Composable
    fun PagerControls(
        page: Int,
        pageCount: Int,
        autoRotate: Boolean,
        rotateSeconds: Int,
        compact: Boolean,
        onPage: (Int) -> Unit,
        onToggleAutoRotate: (() -> Unit)?,
        onChangeInterval: (() -> Unit)?,
        modifier: Modifier,
    ) {
        val buttonSize = if (compact) 32.dp else 44.dp
        val iconSize = if (compact) 18.dp else 22.dp
        val scale = if (compact) 0.9f else 1.0f
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides if (compact) Dp.Unspecified else 48.dp,
        ) {
            PagerBar(
                modifier,
                compact,
                buttonSize,
                iconSize,
                scale,
                onPage,
                page,
                pageCount,
                onToggleAutoRotate,
                autoRotate,
                onChangeInterval,
                rotateSeconds,
            )
        }
    }

    /** Waits until no pointer of the gesture is pressed any more. */
    suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
        // Starts from the current event, so it returns at once if nothing is pressed. Otherwise it
        // keeps reading Final-pass events until every change reports not pressed.
        var changes = currentEvent.changes
        while (changes.any { it.pressed }) {
            changes = awaitPointerEvent(PointerEventPass.Final).changes
        }
    }

    /**
     * Runs block over and over inside one pointer-event scope. After each run it waits until all
     * fingers are up, so one touch is never handled twice.
     */
    suspend fun PointerInputScope.repeatGestures(block: suspend AwaitPointerEventScope.() -> Unit) {
        // The outer coroutine context is captured before entering the restricted scope, and its
        // isActive flag ends the loop on cancellation.
        val currentContext = currentCoroutineContext()
        awaitPointerEventScope {
            while (currentContext.isActive) {
                block()
                awaitAllPointersUp()
            }
        }
    }

    /**
     * The builder is always changed first: g is called and N is set. Only then is M checked,
     * returning the builder when M is above zero and da.c_2.O otherwise.
     */
    fun buildReadOnly(builder: da.c_2): da.c_2 {
        builder.g()
        builder.N = true
        if (builder.M > 0) {
            return builder
        }
        return da.c_2.O
    }

    /**
     * check throws IllegalStateException when this is called on any thread other than the main
     * looper's thread.
     */
    fun checkMainThread() {
        check(isMainThread()) { "Not in application's main thread" }
    }

    /**
     * Only the scrolling axis is checked: Vertical checks maxHeight and any other orientation
     * checks maxWidth. Int.MAX_VALUE is how Constraints encodes an unbounded side, and it makes
     * this throw.
     */
    fun requireBoundedScrollConstraints(constraints: Constraints, orientation: Orientation) {
        if (orientation == Orientation.Vertical) {
            if (constraints.maxHeight == Int.MAX_VALUE) {
                throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        } else if (constraints.maxWidth == Int.MAX_VALUE) {
            throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    }

    /** Binomial coefficient n over r. */
    fun combinations(n: Int, r: Int): Int {
        // Multiplies n down to the larger of r and n-r, dividing by 1, 2, and so on up to the
        // smaller of the two as it goes. This keeps the intermediate values small. For n=5 and
        // r=2, the steps are 5/1=5, then 5*4/2=10, and the result is 10; n equal to r returns 1.
        var current = n
        var minDenom = n - r
        var maxDenom = r
        // Swaps so that minDenom is the smaller of r and n-r; the loop then multiplies only the
        // factors above the larger one.
        if (minDenom > maxDenom) {
            val swap = minDenom
            minDenom = maxDenom
            maxDenom = swap
        }
        var value = 1
        var divisor = 1
        while (current > maxDenom) {
            value *= current
            // Each division is exact, because a product of j consecutive integers is divisible by
            // j factorial.
            if (divisor <= minDenom) {
                value /= divisor
                divisor++
            }
            current--
        }
        while (divisor <= minDenom) {
            value /= divisor
            divisor++
        }
        return value
    }

    /**
     * Builds a graph of components grouped by s7.h_2 keys, then removes nodes Kahn-style, starting
     * from those with an empty c set. If fewer nodes are removed than there are components, the
     * nodes that still hold entries in both b and c are reported by throwing s7.j_2.
     */
    fun detectComponentCycles(components: ArrayList<s7.b_2>) {
        val nodesByKey = HashMap<s7.h_2, MutableSet<s7.g_2>>(components.size)
        for (component in components) {
            val node = s7.g_2(component)
            for (anInterface in component.b) {
                // A component whose e equals 0 throws when its key already has a node; other
                // components may add to a shared key freely.
                val isValue = component.e == 0
                val key = s7.h_2(anInterface, !isValue)
                if (!nodesByKey.containsKey(key)) {
                    nodesByKey[key] = HashSet()
                }
                val nodes = nodesByKey[key]!!
                if (nodes.isNotEmpty() && isValue) {
                    throw IllegalArgumentException("Multiple components provide $anInterface.")
                }
                nodes.add(node)
            }
        }
        for (nodes in nodesByKey.values) {
            for (node in nodes) {
                // Only dependencies whose c is 0 create edges: the node's b gains every node
                // registered under the matching key, and each of those gains the node in its c. A
                // dependency with no registered provider is skipped.
                for (dependency in node.a.c) {
                    if (dependency.c == 0) {
                        val providers = nodesByKey[s7.h_2(dependency.a, dependency.b == 2)] ?: continue
                        for (provider in providers) {
                            node.b.add(provider)
                            provider.c.add(node)
                        }
                    }
                }
            }
        }
        val allNodes = HashSet<s7.g_2>()
        for (nodes in nodesByKey.values) {
            allNodes.addAll(nodes)
        }
        val roots = HashSet<s7.g_2>()
        // Nodes whose c set starts empty seed the removal. Removing a node takes it out of the c
        // sets of the nodes in its b, and any set that becomes empty adds a new seed.
        for (node in allNodes) {
            if (node.c.isEmpty()) {
                roots.add(node)
            }
        }
        var processed = 0
        while (roots.isNotEmpty()) {
            val node = roots.iterator().next()
            roots.remove(node)
            processed++
            for (dependency in node.b) {
                dependency.c.remove(node)
                if (dependency.c.isEmpty()) {
                    roots.add(dependency)
                }
            }
        }
        // Every component went through the removal, so no cycle exists.
        if (processed == components.size) {
            return
        }
        val cycle = ArrayList<s7.b_2>()
        // The nodes left holding entries in both b and c are collected for the error message.
        for (node in allNodes) {
            if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                cycle.add(node.a)
            }
        }
        throw s7.j_2("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
    }

    /**
     * Turns incoming text constraints into the constraints used for measuring: the width is
     * narrowed to the text's intrinsic width where allowed, the minimums drop to 0, and maxHeight
     * is kept.
     */
    fun finalTextConstraints(constraints: Constraints, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Constraints {
        // The width is bounded only when the text may soft-wrap or overflow equals 2, and the
        // incoming width is bounded. Otherwise it starts as Int.MAX_VALUE.
        var maxWidth = if ((softWrap || overflow == 2) && constraints.hasBoundedWidth) {
            constraints.maxWidth
        } else {
            Int.MAX_VALUE
        }
        // Unless the width is fixed (minWidth equals maxWidth), it shrinks to the intrinsic width
        // rounded up and clamped to [minWidth, maxWidth]. For example, 0..300 with an intrinsic
        // width of 120.4 gives 121, while a fixed 200..200 stays 200.
        if (constraints.minWidth != maxWidth) {
            maxWidth = ceil(maxIntrinsicWidth).toInt().coerceIn(constraints.minWidth, maxWidth)
        }
        // fitPrioritizingWidth keeps the chosen width and reduces the height range if the pair
        // would not fit the packed Constraints encoding.
        return Constraints.fitPrioritizingWidth(
            minWidth = 0,
            maxWidth = maxWidth,
            minHeight = 0,
            maxHeight = constraints.maxHeight,
        )
    }

    /**
     * Builds the 24dp filled dashboard vector on the first call and returns the cached instance
     * after that. Its four closed rectangles are 8x10 at top-left, 8x6 at bottom-left, 8x10 at
     * bottom-right and 8x6 at top-right.
     */
    fun dashboardIcon(): ImageVector {
        dashboardIconCache?.let { return it }
        val icon = ImageVector.Builder(
            name = "Filled.Dashboard",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // The black fill is only a default; Icon draws the vector with its own tint.
            path(fill = SolidColor(Color.Black)) {
                moveTo(3f, 13f)
                horizontalLineToRelative(8f)
                lineTo(11f, 3f)
                lineTo(3f, 3f)
                verticalLineToRelative(10f)
                close()
                moveTo(3f, 21f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(-6f)
                lineTo(3f, 15f)
                verticalLineToRelative(6f)
                close()
                moveTo(13f, 21f)
                horizontalLineToRelative(8f)
                lineTo(21f, 11f)
                horizontalLineToRelative(-8f)
                verticalLineToRelative(10f)
                close()
                moveTo(13f, 3f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(8f)
                lineTo(21f, 3f)
                horizontalLineToRelative(-8f)
                close()
            }
        }.build()
        dashboardIconCache = icon
        return icon
    }

    /**
     * Lazily built chevron that points left; autoMirror = true flips it horizontally in
     * right-to-left layouts.
     */
    fun keyboardArrowLeftIcon(): ImageVector {
        keyboardArrowLeftIconCache?.let { return it }
        val icon = ImageVector.Builder(
            name = "AutoMirrored.Filled.KeyboardArrowLeft",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(15.41f, 16.59f)
                lineTo(10.83f, 12f)
                lineToRelative(4.58f, -4.59f)
                lineTo(14f, 6f)
                lineToRelative(-6f, 6f)
                lineToRelative(6f, 6f)
                lineToRelative(1.41f, -1.41f)
                close()
            }
        }.build()
        keyboardArrowLeftIconCache = icon
        return icon
    }

    /**
     * Lazily built outlined play icon: circles of radius 10 and 8 around (12, 12) form the ring,
     * with a triangle from (9.5, 7.5) to (16.5, 12) to (9.5, 16.5).
     */
    fun playCircleIcon(): ImageVector {
        playCircleIconCache?.let { return it }
        val icon = ImageVector.Builder(
            name = "Outlined.PlayCircle",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(12f, 2f)
                curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                close()
                moveTo(12f, 20f)
                curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
                reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
                reflectiveCurveTo(16.41f, 20f, 12f, 20f)
                close()
                moveTo(9.5f, 16.5f)
                lineToRelative(7f, -4.5f)
                lineToRelative(-7f, -4.5f)
                verticalLineTo(16.5f)
                close()
            }
        }.build()
        playCircleIconCache = icon
        return icon
    }

    /**
     * Opens the named shared preferences through the application context when there is one, so the
     * context passed in is not the one kept. It falls back to that context when applicationContext
     * is null.
     */
    fun messagingPreferences(context: Context): SharedPreferences {
        val applicationContext = context.applicationContext
        return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
    }

    /**
     * Ranks a sequence of element widths among all sequences of the same length and total. For
     * each element, every smaller width it could have taken adds the number of ways to complete
     * the rest, counted with combinations. Completions that break maxWidth are subtracted, and so
     * are some counted by the noNarrow check. For example, with maxWidth at least 2, widths (1,2)
     * give 0 and (2,1) give 1.
     */
    fun rssValue(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
        var remainingWidth = 0
        // Starts as the total width. Each element's width is taken off as the outer loop moves on,
        // so it always holds the width still to fill.
        for (width in widths) {
            remainingWidth += width
        }
        val elements = widths.size
        var value = 0
        var narrowMask = 0
        var bar = 0
        // The last element is never iterated, because its width is forced once the others are
        // fixed.
        while (bar < elements - 1) {
            val barBit = 1 shl bar
            narrowMask = narrowMask or barBit
            var elementWidth = 1
            while (elementWidth < widths[bar]) {
                val rest = remainingWidth - elementWidth
                val remainingElements = elements - bar
                val subElements = remainingElements - 2
                // Counts the ways to write rest as a sum of remainingElements-1 positive widths,
                // e.g. rest 2 over one element gives C(1,0) = 1.
                var subValue = combinations(rest - 1, subElements)
                // narrowMask keeps a bit for each earlier element of width 1, and one for the
                // current element while its candidate width is 1. The noNarrow correction applies
                // only when no such bit is set.
                if (noNarrow && narrowMask == 0) {
                    val last = remainingElements - 1
                    if (rest - last >= last) {
                        subValue -= combinations(rest - remainingElements, subElements)
                    }
                }
                // With more than two elements left, completions in which a later element would
                // exceed maxWidth are subtracted. With exactly two left, the single completion is
                // dropped when rest alone exceeds maxWidth.
                if (remainingElements - 1 > 1) {
                    var lessValue = 0
                    var widest = rest - subElements
                    while (widest > maxWidth) {
                        lessValue += combinations(rest - widest - 1, remainingElements - 3)
                        widest--
                    }
                    subValue -= (elements - 1 - bar) * lessValue
                } else if (rest > maxWidth) {
                    subValue--
                }
                value += subValue
                elementWidth++
                narrowMask = narrowMask and barBit.inv()
            }
            // For widths of 1 or more, elementWidth now equals this element's width, which is
            // taken off the width still to fill.
            remainingWidth -= elementWidth
            bar++
        }
        return value
    }

    /**
     * Returns the bidi run direction when the offset shares a line with a neighbouring character,
     * and the paragraph direction otherwise, which covers empty text and an offset alone on its
     * line. For example, at offset 0 of a one-line "ab" there is no previous character, but offset
     * 1 is on the same line, so the run direction is returned.
     */
    fun textDirectionAt(layout: TextLayoutResult, offset: Int): ResolvedTextDirection {
        val input = layout.layoutInput
        if (input.text.text.length != 0) {
            val line = layout.getLineForOffset(offset)
            if (offset != 0 && line == layout.getLineForOffset(offset - 1) ||
                offset != input.text.text.length && line == layout.getLineForOffset(offset + 1)
            ) {
                return layout.getBidiRunDirection(offset)
            }
        }
        return layout.getParagraphDirection(offset)
    }

    fun visibilityIcon(): ImageVector {
        visibilityIconCache?.let { return it }
        val icon = ImageVector.Builder(
            name = "Outlined.Visibility",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(12f, 6f)
                curveToRelative(3.79f, 0f, 7.17f, 2.13f, 8.82f, 5.5f)
                curveTo(19.17f, 14.87f, 15.79f, 17f, 12f, 17f)
                reflectiveCurveToRelative(-7.17f, -2.13f, -8.82f, -5.5f)
                curveTo(4.83f, 8.13f, 8.21f, 6f, 12f, 6f)
                moveToRelative(0f, -2f)
                curveTo(7f, 4f, 2.73f, 7.11f, 1f, 11.5f)
                curveTo(2.73f, 15.89f, 7f, 19f, 12f, 19f)
                reflectiveCurveToRelative(9.27f, -3.11f, 11f, -7.5f)
                curveTo(21.27f, 7.11f, 17f, 4f, 12f, 4f)
                close()
                moveTo(12f, 9f)
                curveToRelative(1.38f, 0f, 2.5f, 1.12f, 2.5f, 2.5f)
                reflectiveCurveTo(13.38f, 14f, 12f, 14f)
                reflectiveCurveToRelative(-2.5f, -1.12f, -2.5f, -2.5f)
                reflectiveCurveTo(10.62f, 9f, 12f, 9f)
                moveToRelative(0f, -2f)
                curveToRelative(-2.48f, 0f, -4.5f, 2.02f, -4.5f, 4.5f)
                reflectiveCurveTo(9.52f, 16f, 12f, 16f)
                reflectiveCurveToRelative(4.5f, -2.02f, 4.5f, -4.5f)
                reflectiveCurveTo(14.48f, 7f, 12f, 7f)
                close()
            }
        }.build()
        visibilityIconCache = icon
        return icon
    }

    /** Index of a single window-insets type bit. */
    fun insetTypeIndex(type: Int): Int {
        // Maps each single-bit type 1, 2, 4 up to 256 to its bit position 0 to 8, e.g. 16 gives 4.
        // Zero, combined masks such as 3, and anything above 256 throw IllegalArgumentException.
        return when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }
    }

    /**
     * Compares threads rather than loopers, so the calling thread needs no Looper of its own.
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Keeps one PtzController per camera key and relay flag, and closes the old one when either
     * changes or the cell leaves composition. The send and error lambdas go through updated
     * states, so new callbacks from recomposition take effect without a new controller. The scope
     * comes from rememberCoroutineScope and is cancelled when this leaves composition.
     */
    @Composable
    fun rememberPtzController(
        cameraKey: String,
        usesRelay: Boolean,
        send: suspend (PtzCommand) -> Unit,
        onError: (String) -> Unit,
    ): PtzController {
        val scope = rememberCoroutineScope()
        val currentSend = rememberUpdatedState(send)
        val currentOnError = rememberUpdatedState(onError)
        val controller = remember(cameraKey, usesRelay) {
            PtzController(
                scope,
                cameraKey,
                usesRelay,
                { command -> currentSend.value(command) },
                { message -> currentOnError.value(message) },
            )
        }
        DisposableEffect(controller) {
            onDispose { controller.close() }
        }
        return controller
    }

    /**
     * Runs the runnable synchronously when already on the main thread, so it has finished before
     * this returns; otherwise it is queued on the main looper and runs later. A false result from
     * post, which Handler returns when it cannot queue the runnable, becomes an
     * IllegalStateException.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
            return
        }
        check(Handler(Looper.getMainLooper()).post(runnable)) { "Unable to post to main thread" }
    }

    /**
     * Looks the camera up under the key serverId:cameraId. If found, it appends a CellSlot holding
     * that wall cell, its index in wall.cells and the given position; an unknown key adds nothing.
     * indexByKey must be built with the same key format.
     */
    fun addMappedCell(
        indexByKey: LinkedHashMap<String, Int>,
        server: ServerConfig,
        cells: ArrayList<CellSlot>,
        wall: WallLayout,
        cameraId: String,
        position: Int,
    ) {
        val index = indexByKey[server.id + ":" + cameraId]
        if (index != null) {
            cells.add(CellSlot(wall.cells[index], index, position))
        }
    }

    /** Replaces each %s in the template with the next argument and appends any leftover arguments in brackets. */
    fun lenientFormat(template: String, vararg args: Any?): String {
        // The vararg array is overwritten in place with each argument's string form: null becomes
        // "null". A toString that throws is logged as a warning and replaced by a text naming the
        // object and the exception class.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (i in values.indices) {
            val arg = values[i]
            values[i] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for " + objectToString,
                        e,
                    )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        // Starting capacity is the template length plus 16 characters per argument.
        val builder = StringBuilder(template.length + values.size * 16)
        var templateStart = 0
        var argIndex = 0
        // Fills %s markers from left to right until either the arguments or the markers run out,
        // e.g. template "a %s b %s" with 1, 2, 3 gives "a 1 b 2 [3]".
        while (argIndex < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[argIndex])
            argIndex++
            templateStart = placeholderStart + 2
        }
        // Appends the rest of the template; when there are fewer arguments than markers, the
        // leftover %s markers stay as literal text.
        builder.append(template, templateStart, template.length)
        // Arguments left unused are listed in square brackets, separated by commas.
        if (argIndex < values.size) {
            builder.append(" [")
            builder.append(values[argIndex])
            for (i in argIndex + 1 until values.size) {
                builder.append(", ")
                builder.append(values[i])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}

/** Decoder whose primitive values all come from [decodeValue]; subclasses supply the integral types. */
abstract class UntypedValueDecoder : Decoder, CompositeDecoder {

    /**
     * The single source for every non-integral primitive below. The default throws
     * SerializationException naming the class, so a subclass must override it before booleans,
     * chars, floats, doubles, strings or enums can be decoded.
     */
    open fun decodeValue(): Any {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Always reports that a non-null value comes next, so this method never signals a null.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeNull(): Nothing? = null

    /**
     * Each typed read casts the untyped value, and a value of another type fails with
     * ClassCastException, e.g. an Int returned where a Double is expected.
     */
    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    override fun decodeChar(): Char = decodeValue() as Char

    override fun decodeFloat(): Float = decodeValue() as Float

    override fun decodeDouble(): Double = decodeValue() as Double

    override fun decodeString(): String = decodeValue() as String

    /**
     * Enums are read as the Int that decodeValue returns directly.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * Inline values are read from this same decoder; the descriptor is not consulted.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    /**
     * Structures reuse this decoder, so fields come from the same value source; endStructure has
     * nothing to close.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Element reads ignore descriptor and index and take the next value of the requested type, so
     * values must arrive in field order.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // Passes on the element's descriptor, which decodeInline here ignores by returning this
        // decoder.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T {
        // previousValue is ignored and the element is decoded afresh.
        return decodeSerializableValue(deserializer)
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        // decodeNotNullMark always returns true in this class, so this check can return null only
        // if a subclass overrides that method.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    /**
     * The integral types have no shared default; each subclass decodes them itself.
     */
    abstract override fun decodeLong(): Long

    abstract override fun decodeInt(): Int

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short
}
