/*
 * Builds a full-screen viewer that pages through face or plate sightings from CameraViewModel. The
 * pager screen picks the current entry by index and asks the view model to load its face or scene
 * image. It then shows that bitmap or, in video mode, a VlcPlayer panel. One ControlHandle created
 * in the pager is shared by the zoomable container, the shown content, the player surface and the
 * zoom bar, and it is reset whenever the entry or mode changes. The header, tab strip, round
 * buttons and zoom bar hold no state: they render their arguments and report clicks through
 * lambdas.
 */
package app.media.ui

import app.core.appColors
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.CropFree
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.common.BidiFormatter as A11y
import app.common.PersianFormatter.formatNumber
import app.common.PersianFormatter.gregorianToJalali as calendarDateOf
import app.player.ControlHandle
import overlay.PlayerStatusBadge as PlayerOverlay
import app.player.PlayerState
import player.VideoScale
import player.VideoSurface
import app.player.VlcPlayer
import player.applyZoom
import player.rememberControlHandle
import player.zoomable

const val zeroFlag = 0

/**
 * Fixed dark backdrop drawn behind the whole pager screen.
 */
val ViewerBackground = Color(0xFF050B16)

/**
 * Draws the header bar: a title, then camera, date and time labels split by thin dividers, then an
 * optional detail label, then save and close buttons at the far end. The caller decides through
 * saveEnabled whether saving is possible. detail is shown only when non-null, and its icon depends
 * on isPlate.
 */
@Composable
fun PhotoInfoPanel(
    cameraName: String,
    date: String,
    time: String,
    detail: String?,
    isPlate: Boolean,
    onSave: () -> Unit,
    saveEnabled: Boolean,
    onClose: () -> Unit,
) {
    // statusBarsPadding keeps the row below the status bar, and the horizontal safe-drawing insets
    // keep labels clear of side cutouts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The labels take the width that the two buttons leave, scrolling sideways where they need more, which
        // pushes the buttons to the end of the row.
        Row(Modifier.weight(1f).horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "جزئیات تصویر",
                style = MaterialTheme.typography.titleMedium,
                color = Color.White,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(22.dp))
            IconLabel(android.support.v4.media.session.a_2.z(), cameraName)
            VerticalGap()
            IconLabel(Icons.Outlined.CalendarToday, date)
            VerticalGap()
            IconLabel(Icons.Outlined.Schedule, time)
            if (detail != null) {
                VerticalGap()
                IconLabel(if (isPlate) z2.c_2.y() else c0.e_2.X(), detail)
            }
        }
        ActionButton(
            Icons.Outlined.FileDownload,
            "ذخیره تصویر",
            enabled = saveEnabled,
            onClick = onSave,
        )
        Spacer(modifier = Modifier.width(10.dp))
        ActionButton(
            a7.e_2.y(),
            "بستن",
            onClick = onClose,
        )
    }
}

/**
 * Plays the video for one appearance id. The player is created once each time this panel enters
 * composition, and the DisposableEffect releases it when the panel leaves, so leaving video mode
 * frees it. errorMessage and isLoading are keyed on id, so moving to another entry resets them to
 * no error and loading before playback starts again.
 */
@Composable
fun MediaPlayerPanel(viewModel: CameraViewModel, id: String, zoomState: ControlHandle) {
    val context = LocalContext.current
    val player = remember {
        VlcPlayer(context)
    }

    var errorMessage by remember(id) { mutableStateOf<String?>(null) }

    var isLoading by remember(id) { mutableStateOf(true) }

    // startPlayback returns a message on failure and null otherwise. isLoading is cleared after it
    // returns in either case, so from then on the spinner depends only on player readiness.
    LaunchedEffect(id) {
        errorMessage = viewModel.startPlayback(id, player)
        isLoading = false
    }

    DisposableEffect(player) {
        onDispose { player.release() }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        VideoSurface(player, Modifier.fillMaxSize().applyZoom(zoomState), VideoScale.Wide)
        // An error text comes first. When loading has finished and the player is ready, nothing is
        // drawn; otherwise a spinner shows. An error therefore hides the spinner even if the
        // player never becomes ready.
        if (errorMessage != null) {
            Text(errorMessage!!, color = appColors().mutedText)
        } else if (!isLoading && player.isReady()) {
            // ready: the video surface is shown without an overlay
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(34.dp),
                color = appColors().accent,
                strokeWidth = 2.dp,
            )
        }
        PlayerOverlay(player, Modifier.align(Alignment.TopEnd).padding(8.dp), true)
        // The play/pause button appears only once the player is ready, and its icon follows
        // whether the current state is Playing.
        if (player.isReady()) {
            IconTextButton(
                if (player.state() == PlayerState.Playing) z.d_2.H() else a.a_2.x(),
                "پخش / مکث",
                Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp),
            ) { player.togglePlayPause() }
        }
    }
}

/**
 * Pages through viewModel.appearances() starting at initialIndex and closes itself when the index
 * has no entry. mode is not keyed on the index, so the chosen tab carries over when paging to
 * another entry.
 */
@Composable
fun MediaPagerScreen(
    viewModel: CameraViewModel,
    initialIndex: Int,
    fallbackCameraName: String,
    onClose: () -> Unit,
) {
    var index by remember(initialIndex) { mutableStateOf(initialIndex) }
    var mode by remember { mutableStateOf(SceneType.Face) }
    val zoomState = rememberControlHandle()

    val imageWriter = rememberImageWriter()
    // Wraps the writer so every save is written as JPEG. It is remembered on imageWriter, so the
    // lambda stays the same across recompositions.
    val saveImage: (Bitmap, String) -> Unit = remember(imageWriter) {
        { bitmap, fileName -> imageWriter(bitmap, fileName, "image/jpeg") }
    }

    val appearances = viewModel.appearances()

    val current = appearances.getOrNull(index)
    // An index with no entry, such as in an empty list or a list that shrank below the index,
    // calls onClose once through LaunchedEffect(Unit). The early return stops the rest of the
    // screen from composing without an entry.
    if (current == null) {
        LaunchedEffect(Unit) { onClose() }
        return
    }
    val isPlate = current.isPlate
    val id = current.id

    // Both effects restart when either the id or the mode changes, so each new pair loads its
    // image and starts unzoomed. They run in separate coroutines, so the zoom reset does not wait
    // for the image load.
    LaunchedEffect(id, mode) {
        viewModel.loadImage(current, mode)
    }
    LaunchedEffect(id, mode) {
        zoomState.reset()
    }
    ImmersiveEffect(true)
    BackHandler(onBack = onClose)

    // Video mode never has a bitmap, which also disables the save button below.
    val bitmap: Bitmap? = when (mode) {
        SceneType.Face -> viewModel.faceImages[id]
        SceneType.Scene -> viewModel.sceneImages[id]
        SceneType.Video -> null
    }

    // A blank camera name falls back to fallbackCameraName, and the result is also used in the
    // saved file name.
    val cameraName = current.cameraName.ifBlank { fallbackCameraName }
    val kindLabel = if (isPlate) "پلاک" else "چهره"

    Box(modifier = Modifier.fillMaxSize().background(ViewerBackground)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // With no time the date label is an empty string; otherwise the local date goes
            // through calendarDateOf and is formatted.
            val date = current.time?.let { calendarDateOf(it.toLocalDate()).format() } ?: ""
            PhotoInfoPanel(
                cameraName = cameraName,
                date = date,
                time = current.timeText(),
                detail = current.detail?.takeUnless { it.isBlank() },
                isPlate = current.isPlate,
                onSave = {
                    if (bitmap != null) {
                        // The file name joins camera name, kind label and mode label with hyphens,
                        // so camera "Gate" gives "Gate-" followed by the kind label, a hyphen and
                        // the mode label.
                        saveImage(bitmap, "$cameraName-$kindLabel-${mode.label}")
                    }
                },
                saveEnabled = bitmap != null,
                onClose = onClose,
            )
            Spacer(modifier = Modifier.height(6.dp))

            // The video tab is offered only when the view model grants both permissions checked
            // here.
            MediaTypeTabs(
                selected = mode,
                isPlate = current.isPlate,
                showVideo = viewModel.hasPermission("ViewAnalytics") &&
                    viewModel.hasPermission("PlaybackRecordings"),
                onSelect = { mode = it },
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            ) {
                // The 76dp horizontal padding leaves room for each 44dp arrow button plus its 14dp
                // edge offset (58dp), so the buttons do not cover the content. zoomable on this
                // box takes the gestures for the shared handle, while applyZoom on the child
                // applies the transform.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 76.dp, vertical = 12.dp)
                        .zoomable(zoomState, true),
                    contentAlignment = Alignment.Center,
                ) {
                    // Order of choice: the player in video mode, then the loaded bitmap, then a
                    // spinner while the id is in loadingImages, otherwise a message picked by mode
                    // and isPlate. loadingImages is checked by id only, not by mode.
                    if (mode == SceneType.Video) {
                        MediaPlayerPanel(viewModel, id, zoomState)
                    } else if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = A11y.format(
                                if (mode == SceneType.Face && isPlate) "پلاک" else mode.label
                            ),
                            modifier = Modifier.fillMaxSize().applyZoom(zoomState),
                            contentScale = ContentScale.Fit,
                        )
                    } else if (viewModel.loadingImages.contains(id)) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(34.dp),
                            color = appColors().accent,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(
                            if (mode == SceneType.Scene) {
                                "تصویر کامل این رویداد موجود نیست."
                            } else if (isPlate) {
                                "تصویر پلاک موجود نیست."
                            } else {
                                "تصویر چهره موجود نیست."
                            },
                            color = appColors().mutedText,
                        )
                    }
                }

                // AbsoluteAlignment ignores layout direction, so this button always sits on the
                // left edge and the other on the right. It is enabled while index < lastIndex:
                // with three entries, indices 0 and 1 can advance and index 2 cannot.
                ActionButton(
                    z.d_2.A(),
                    "بعدی",
                    Modifier.align(AbsoluteAlignment.CenterLeft).padding(start = 14.dp),
                    enabled = index < appearances.lastIndex,
                ) { index++ }

                // Enabled for any index above 0, so the first entry cannot step back.
                ActionButton(
                    z2.c_2.x(),
                    "قبلی",
                    Modifier.align(AbsoluteAlignment.CenterRight).padding(end = 14.dp),
                    enabled = index > 0,
                ) { index-- }
            }

            // Reads the scale from the shared handle, so gesture zoom and button or slider zoom
            // all act on one value.
            ZoomControls(
                scale = zoomState.scale.value,
                onZoomChange = zoomState::zoomTo,
                onReset = zoomState::reset,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 14.dp),
            )
        }
    }
}

/**
 * Thin divider, 1dp by 18dp, with 14dp of empty space on each side, so each gap takes 29dp of row
 * width.
 */
@Composable
fun VerticalGap() = Box(
    Modifier.padding(horizontal = 14.dp)
        .width(1.dp)
        .height(18.dp)
        .background(Color(0x33FFFFFF))
)

/**
 * Icon and single-line label pair used in the header. The icon has a null content description, so
 * screen readers announce only the text.
 */
@Composable
fun IconLabel(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = appColors().mutedText,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text,
            style = MaterialTheme.typography.labelLarge,
            color = Color.White,
            maxLines = 1,
        )
    }
}

/**
 * Pill-shaped tab strip of SceneType entries in declaration order, with Video filtered out unless
 * showVideo is true. The outer row scrolls horizontally, so the strip stays reachable when the
 * tabs exceed the width. The face tab is relabelled for plate entries, as in the image
 * description.
 */
@Composable
fun MediaTypeTabs(
    selected: SceneType,
    isPlate: Boolean,
    showVideo: Boolean,
    onSelect: (SceneType) -> Unit,
) {
    val types = SceneType.entries.filter { it != SceneType.Video || showVideo }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color(0x12FFFFFF))
                .border(1.dp, Color(0x1FFFFFFF), CircleShape)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 4dp spacer goes before every tab except the first, so n tabs get n-1 gaps.
            types.forEachIndexed { index, type ->
                if (index > 0) Spacer(modifier = Modifier.width(4.dp))
                TabItem(
                    if (type == SceneType.Face && isPlate) "پلاک" else type.label,
                    type == selected,
                ) { onSelect(type) }
            }
        }
    }
}

/**
 * Round 44dp icon button. When disabled it keeps its place, dims its icon to alpha 0.28 instead of
 * 0.92, and ignores taps through clickable(enabled = false).
 */
@Composable
fun ActionButton(
    icon: ImageVector,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val tint = Color.White.copy(alpha = if (enabled) 0.92f else 0.28f)
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(Color(0x14FFFFFF))
            .border(1.dp, Color(0x2EFFFFFF), CircleShape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = A11y.format(contentDescription),
            modifier = Modifier.size(21.dp),
            tint = tint,
        )
    }
}

/**
 * Single tab chip. Selection switches background, accent border and text colour together.
 * Unselected chips use a transparent fill and border, so every chip keeps the same size.
 */
@Composable
fun TabItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(if (selected) Color(0x2523A7D4) else Color.Transparent)
            .border(1.dp, if (selected) appColors().accent else Color.Transparent, CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 26.dp, vertical = 9.dp),
    ) {
        Text(
            text,
            style = MaterialTheme.typography.labelLarge,
            color = if (selected) appColors().accent else appColors().mutedText,
            maxLines = 1,
        )
    }
}

/**
 * Smaller 32dp round icon button with no disabled state; it always responds to clicks.
 */
@Composable
fun IconTextButton(
    icon: ImageVector,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(0x14FFFFFF))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = A11y.format(contentDescription),
            modifier = Modifier.size(17.dp),
            tint = Color.White,
        )
    }
}

/**
 * Zoom bar that shows the scale as a percentage between a reset button and step buttons around a
 * slider. Every control reports through onZoomChange or onReset, and the bar holds no state. The
 * shown value changes only when the caller passes a new scale.
 */
@Composable
fun ZoomControls(
    scale: Float,
    onZoomChange: (Float) -> Unit,
    onReset: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(Color(0xD90D16A6))
            .border(1.dp, Color(0x1FFFFFFF), CircleShape)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTextButton(Icons.Outlined.CropFree, "اندازه اصلی", onClick = onReset)
        VerticalGap()
        // The percentage is scale times 100, truncated by toInt, so a scale of 1.255 shows 125.
        // That text then goes through localizeDigits before the percent sign is added.
        Text(
            formatNumber((100 * scale).toInt()) + " %",
            style = MaterialTheme.typography.labelLarge,
            color = Color.White,
            maxLines = 1,
        )
        VerticalGap()
        // Asks for the current scale plus 0.5, so 1.5 becomes 2.0; the button below asks for minus
        // 0.5, so 1.5 becomes 1.0.
        IconTextButton(android.support.v4.media.session.a_2.s(), "بزرگ\u200cنمایی بیشتر") {
            onZoomChange(scale + 0.5f)
        }
        Spacer(modifier = Modifier.width(6.dp))
        // The slider always runs left to right, also in RTL layouts.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Each slider move sends its raw value, within the handle's zoom range, straight to
            // onZoomChange.
            Slider(value = scale, onValueChange = onZoomChange, valueRange = 1f..ControlHandle.MAX_SCALE)
        }
        Spacer(modifier = Modifier.width(6.dp))
        IconTextButton(c0.e_2.d0(), "بزرگ\u200cنمایی کمتر") {
            onZoomChange(scale - 0.5f)
        }
    }
}
