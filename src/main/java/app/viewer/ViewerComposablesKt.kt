/*
 * Provides the pieces behind a camera viewer's device list: a searchable server, group and camera
 * tree built from DevicesViewModel state, list rows with cached still previews, and zoom and pan
 * wiring around ViewportState. ServerListScreen turns the collected state into display rows and
 * per-camera numbers, then renders them through PlaybackStatusRow and CameraRow; CameraRow gets
 * its thumbnail through ServerThumbnail and StillCache. Alongside these sit lazily built vector
 * icons cached in top-level fields, bit-packing and index-checking helpers, text-selection-handle
 * popups, digit normalizers, a reusable alpha-mask rasterizer, and a lookup that finds or starts a
 * named loader thread to read its class loader. The top-level fields are process-wide caches that
 * are written on first use.
 */
package app.viewer

import w1.*
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.AppTopBar
import app.ui2.HeaderAction
import app.devices.CameraItem
import app.ui3.DevicesViewModel
import app.devices.GroupItem
import app.devices.ServerItem
import app.icons.ArrowIcons
import app.icons.EmptyStateIcons
import app.core.appColors
import app.theme.StringFormatter
import app.ui.ComposeUtils.CaptionText as AppText
import app.ui.ComposeUtils.EmptyState
import app.ui.ComposeUtils.InfoBanner as ErrorBanner
import app.ui.LoadingState
import app.ui.NoServersState
import app.ui.ComposeUtils.StatusDot
import app.ui.format
import app.ui.rawClass
import app.ui.serializerForType
import app.ui.shadowBitmap
import app.ui.shadowCanvas
import app.ui.shadowDrawScope
import app.zoom.ViewportState
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.Locale
import java.util.regex.Matcher
import kotlin.math.ceil
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.StillCache

/**
 * Result of getDynamiteClassLoader, reused once it is non-null; a null here makes the next call
 * look the loader up again.
 */
var dynamiteClassLoader: ClassLoader? = null
/**
 * Loader thread found or started by getDynamiteClassLoader; once set, later calls skip
 * thread-group enumeration and only re-read its context class loader.
 */
var dynamiteLoaderThread: Thread? = null
/**
 * Lazily built icon vectors, each filled in by the first call to its getter (menuIcon by
 * ServerListScreen) and returned unchanged afterwards.
 */
var closeIcon: ImageVector? = null
var fullscreenIcon: ImageVector? = null
var playCircleIcon: ImageVector? = null
var volumeUpIcon: ImageVector? = null
var reservedIconCache: ImageVector? = null
var auxiliaryIconCache: ImageVector? = null

/**
 * Returns the cached vector when present, otherwise builds it once and stores it. There is no
 * lock, so concurrent first calls may each build a vector; the last assignment is kept.
 */
fun getPlayCircleIcon(): ImageVector {
    val existing = playCircleIcon
    if (existing != null) return existing
    val builder = ImageVector.Builder(
        name = "Filled.PlayCircle",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val color = SolidColor(Color.Black)
    val path = PathBuilder()
    // Two subpaths in the 24-unit viewport: a circle of radius 10 centred on (12, 12), traced as
    // four curves, and a triangle with corners (9.5, 16.5), (9.5, 7.5) and (16.5, 12).
    path.moveTo(12.0f, 2.0f)
    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
    path.close()
    path.moveTo(9.5f, 16.5f)
    path.verticalLineToRelative(-9.0f)
    path.lineToRelative(7.0f, 4.5f)
    path.lineTo(9.5f, 16.5f)
    path.close()
    builder.addPath(path.nodes, fill = color)
    return builder.build().also { playCircleIcon = it }
}

/**
 * Sets bit 32 through the 2^32 tag and stores the float's bits in the low 32 bits. For example,
 * toPackedFloat(1.0) yields 0x1_3F80_0000, since 1.0f has bits 0x3F800000; the Double is narrowed
 * to Float first.
 */
fun toPackedFloat(d1: Double): Long = packFloatIntoLong(d1.toFloat(), 4294967296L)

/**
 * Same packing for an Int converted to Float, so magnitudes beyond 2^24 lose their low digits
 * before packing.
 */
fun intToPackedFloat(i4: Int): Long = packFloatIntoLong(i4.toFloat(), 4294967296L)

/**
 * Builds once and caches into volumeUpIcon, like the other icon getters.
 */
fun getFilledVolumeUpIcon(): ImageVector {
    val existing = volumeUpIcon
    if (existing != null) return existing
    val builder = ImageVector.Builder(
        name = "Filled.VolumeUp",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val color = SolidColor(Color.Black)
    val path = PathBuilder()
    // Speaker body polygon through (3, 9), (3, 15), (7, 15), (12, 20), (12, 4) and (7, 9); the
    // next two subpaths are the inner and outer sound arcs to its right.
    path.moveTo(3.0f, 9.0f)
    path.verticalLineToRelative(6.0f)
    path.horizontalLineToRelative(4.0f)
    path.lineToRelative(5.0f, 5.0f)
    path.lineTo(12.0f, 4.0f)
    path.lineTo(7.0f, 9.0f)
    path.lineTo(3.0f, 9.0f)
    path.close()
    path.moveTo(16.5f, 12.0f)
    path.curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
    path.verticalLineToRelative(8.05f)
    path.curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
    path.close()
    path.moveTo(14.0f, 3.23f)
    path.verticalLineToRelative(2.06f)
    path.curveToRelative(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
    path.reflectiveCurveToRelative(-2.11f, 5.85f, -5.0f, 6.71f)
    path.verticalLineToRelative(2.06f)
    path.curveToRelative(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f)
    path.reflectiveCurveToRelative(-2.99f, -7.86f, -7.0f, -8.77f)
    path.close()
    builder.addPath(path.nodes, fill = color)
    return builder.build().also { volumeUpIcon = it }
}

/**
 * Shifts right by bits and keeps the low five bits, so the result is always 0..31. For example,
 * extractBits(416, 5) is 416 shr 5 = 13, and 13 and 0x1F = 13.
 */
fun extractBits(value: Int, bits: Int): Int {
    return value shr bits and 0x1F
}

/**
 * True when bits 32 through 39 of value are all zero, because the mask is 0xFF shifted left by 32;
 * the low 32 bits do not affect the result.
 */
fun isLowerPartZero(value: Long): Boolean {
    return (value and 0xFF00_0000_00L) == 0L
}

/**
 * type is ORed in without masking, so any bits it has in the low 32 positions merge with the float
 * bits; the callers here pass only bit 32.
 */
fun packFloatIntoLong(value: Float, type: Long): Long {
    return type or (value.toBits().toLong() and 0xffffffffL)
}

/** Still image of a camera, seeded from the cache and refreshed while the camera is online. */
/**
 * Keyed on detailKey: a new key discards the old zoom and pan and starts from a fresh
 * ViewportState. The default Unit keeps one state for the lifetime of the call site.
 */
@Composable
fun rememberViewportState(
    detailKey: Any? = Unit,
): ViewportState = remember(detailKey) { ViewportState() }

/**
 * Acts only on an attached node, since requireLayoutCoordinates needs one. The receiver comes from
 * a lookup on the node, falling back to one created from the node. It is handed the coordinates
 * plus a value built from rect and the same coordinates; a null rect is passed through as is.
 */
suspend fun bringNodeIntoView(node: DelegatableNode, rect: Rect?) {
    if (node.node.isAttached) {
        val coordinates = node.requireLayoutCoordinates()
        val parent: g1.a_2? = if (!node.node.isAttached) {
            null
        } else {
            (h3.f_2.j(node, g1.g_2.a0) as g1.a_2?) ?: g1.h_2(node)
        }
        parent?.j(coordinates, e1.m_2(1, rect, coordinates))
    }
}

/**
 * Delegates to serializerForType and turns a null result into a SerializationException whose
 * message is derived from the raw class of type.
 */
@Throws(IllegalAccessException::class, InvocationTargetException::class)
fun serializerFor(module: SerializersModule, type: Type): KSerializer<Any> {
    return serializerForType(module, type, true)
        ?: throw SerializationException(nb.s0_2.g(rawClass(type).kotlin))
}

fun Modifier.applyViewportModifier(
    state: ViewportState,
    enabled: Boolean,
): Modifier {
    // With enabled false, the modifier is returned untouched, so no size tracking or gestures are
    // attached.
    if (!enabled) return this
    // Size changes feed the viewport bounds. Pinch and pan go to onTransform with centroid, pan
    // and zoom factor, dropping rotation; double taps go to onDoubleTap. The two pointerInput
    // blocks are separate so both detectors see the same events, and each restarts if state is a
    // different object.
    return this
        .onSizeChanged(state::setViewport)
        .pointerInput(state) {
            detectTransformGestures { centroid, pan, zoom, _ -> state.onTransform(centroid, pan, zoom) }
        }
        .pointerInput(state) {
            detectTapGestures(onDoubleTap = { state.onDoubleTap(it) })
        }
}

/**
 * Reads scale and translation inside the graphicsLayer block, so the values are taken when the
 * layer is updated. Both axes use the same scale, which keeps the aspect ratio.
 */
fun Modifier.applyGraphicsLayer(
    state: ViewportState,
): Modifier = graphicsLayer {
    scaleX = state.scale.value
    scaleY = state.scale.value
    translationX = state.offset.x
    translationY = state.offset.y
}

/**
 * Synchronized, so only one caller runs the lookup at a time; the thread search is rooted at the
 * main looper thread's group. A found loader is cached, but a null result is not sticky, because
 * the null check at the top reruns the read on the next call.
 */
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var thread = dynamiteLoaderThread
        var loader: ClassLoader? = null
        if (thread == null) {
            val rootThreadGroup = Looper.getMainLooper().thread.threadGroup
            if (rootThreadGroup == null) {
                thread = null
            } else {
                // Also locks Void::class.java, which serializes enumeration and thread creation
                // with any other code holding that lock.
                synchronized(Void::class.java) {
                    var failure: SecurityException? = null
                    var targetGroup: ThreadGroup? = null
                    try {
                        // activeGroupCount is an estimate; the array is sized from it, and only
                        // that many slots are scanned for the group name.
                        val groupCount = rootThreadGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(groupCount)
                        rootThreadGroup.enumerate(groups)
                        for (i in 0 until groupCount) {
                            val group = groups[i]!!
                            if ("dynamiteLoader" == group.name) {
                                targetGroup = group
                                break
                            }
                        }
                        // When no matching subgroup exists, one is created under the root group so
                        // later lookups find it.
                        if (targetGroup == null) {
                            targetGroup = ThreadGroup(rootThreadGroup, "dynamiteLoader")
                        }
                        val threadCount = targetGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        targetGroup.enumerate(threads)
                        thread = null
                        for (i in 0 until threadCount) {
                            val candidate = threads[i]!!
                            if ("GmsDynamite" == candidate.name) {
                                thread = candidate
                                break
                            }
                        }
                    } catch (e: SecurityException) {
                        failure = e
                        thread = null
                    }
                    // A thread is started only when enumeration succeeded and found no match. It
                    // begins with a null context class loader, so reading it below yields null
                    // until something sets one.
                    if (failure == null && thread == null) {
                        try {
                            val created = GmsDynamiteThread(targetGroup, "GmsDynamite")
                            thread = created
                            created.contextClassLoader = null
                            created.start()
                        } catch (e: SecurityException) {
                            failure = e
                        }
                    }
                    // Failures are only logged: thread stays null, and the function returns the
                    // cached loader, which is null on a first failure.
                    if (failure != null) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + failure.message)
                    }
                }
            }
            // Stored even when null; a null thread is retried on the next call, because this
            // branch runs whenever the field is null.
            dynamiteLoaderThread = thread
        }
        val loaderThread = thread
        if (loaderThread != null) {
            // The context class loader is read while holding the thread's monitor; a
            // SecurityException leaves loader null.
            synchronized(loaderThread) {
                try {
                    loader = dynamiteLoaderThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        dynamiteClassLoader = loader
    }
    return dynamiteClassLoader
}

/**
 * Returns when 0 <= index < size. A negative index is reported before size is checked, and a
 * negative size throws IllegalArgumentException only when index is non-negative. For example,
 * index 5 with size 3 gives "index (5) must be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) return
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        message = format("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = format("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Valid when 0 <= start <= end <= size. The message names the first bound at fault: start outside
 * 0..size, then end outside 0..size, otherwise end before start. For start 2, end 1 and size 5,
 * both bounds are in range, so the ordering message is used.
 */
fun checkPositionRange(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start in 0..size) {
                if (end in 0..size) {
                    format("end index (%s) must not be less than start index (%s)", end, start)
                } else {
                    rangeMessage(end, size, "end index")
                }
            } else {
                rangeMessage(start, size, "start index")
            }
        )
    }
}

/**
 * A negative index wins over a negative size; only a non-negative index with a negative size
 * throws IllegalArgumentException instead of returning a message.
 */
fun rangeMessage(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return format("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return format("%s (%s) must not be greater than size (%s)", description, index, size)
}

/**
 * Builds a v3.z_2 from id and source plus a newly constructed v3.r_2 on each call, so results
 * never share that third argument.
 */
fun createDefault(id: Int, source: v3.s_2): v3.z_2 {
    return v3.z_2(id, source, v3.r_2())
}

@Composable
fun ModifierBox(
    offsetProvider: n1.m_2,
    alignment: Alignment,
    content: @Composable () -> Unit,
) {
    // The position provider is rebuilt only when alignment or offsetProvider changes.
    val positionProvider = remember(alignment, offsetProvider) { n1.l_2(alignment, offsetProvider) }
    Popup(
        popupPositionProvider = positionProvider,
        properties = g4.z_2(1, false, false),
        content = content
    )
}

/**
 * Chooses which way a selection handle points and shows it in a popup anchored by offsetProvider.
 */
@Composable
fun DirectionalBox(
    offsetProvider: n1.m_2,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: DpSize = DpSize.Unspecified,
    modifier: Modifier,
) {
    // For the start handle, pointsLeft is true in LTR text with uncrossed handles or in RTL text
    // with crossed ones; the end handle takes the opposite. For example, an end handle in LTR with
    // uncrossed handles gets false.
    val pointsLeft = if (isStartHandle) {
        (direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
            (direction == ResolvedTextDirection.Rtl && handlesCrossed)
    } else {
        !((direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
            (direction == ResolvedTextDirection.Rtl && handlesCrossed))
    }
    val alignment = if (pointsLeft) i2.a_2.b else i2.a_2.a
    // Semantics are remembered by handle side, offset provider and pointing direction; the
    // modifier argument is not part of the key.
    val semanticsModifier = remember(isStartHandle, offsetProvider, pointsLeft) {
        modifier.semantics(mergeDescendants = false, properties = n1.e_2(offsetProvider, isStartHandle, pointsLeft))
    }
    // The caller's view configuration is captured here and provided again inside the popup
    // content.
    val viewConfiguration = LocalViewConfiguration.current
    ModifierBox(offsetProvider, alignment) {
        CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
            ClickableBorder(semanticsModifier, { true }, pointsLeft)
        }
    }
}

/**
 * Passes iconVisible and pointsLeft into the modifier chain around a Spacer sized by n1.x; the
 * Spacer itself draws nothing.
 */
@Composable
fun ClickableBorder(
    modifier: Modifier,
    iconVisible: () -> Boolean,
    pointsLeft: Boolean,
) {
    Spacer(i2.a_2.a(modifier.size(n1.x.a, n1.x.b), n1.i_2(iconVisible, pointsLeft)))
}

/**
 * x's raw bits go into the high 32 and y's into the low 32, so packFloats(1f, 2f) is
 * 0x3F800000_40000000. toRawBits keeps NaN bit patterns as they are.
 */
fun packFloats(x: Float, y: Float): Long {
    val high = x.toRawBits().toLong()
    return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun ViewportLabel(
    viewportState: ViewportState,
    modifier: Modifier,
    compact: Boolean = false,
) {
    // Nothing is shown at normal zoom.
    if (!viewportState.isZoomed) return
    // Locale.US fixes the decimal point to '.', so removeSuffix can strip a trailing ".0". For
    // example, 2.0 gives "2", 2.5 gives "2.5", and 1.96 rounds to "2.0" and then "2"; a
    // multiplication sign is prefixed.
    val text = StringFormatter.format(
        "\u00d7" + String.format(Locale.US, "%.1f", viewportState.scale.value).removeSuffix(".0")
    )
    // Tapping the label calls resetZoom; compact mode shrinks both padding and font size.
    Text(
        text = text,
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.55f), CircleShape)
            .clickable { viewportState.resetZoom() }
            .padding(horizontal = if (compact) 6.dp else 10.dp, vertical = if (compact) 1.dp else 3.dp),
        color = Color.White,
        fontSize = if (compact) 10.sp else 13.sp
    )
}

/** Keeps only digits and '+', converting Persian and Arabic-Indic digits to ASCII. */
fun toLatinDigits(s: String): String {
    // Code points 1776..1785 and 1632..1641 map to '0'..'9' by offset, ASCII digits and '+' pass
    // through, and everything else, including spaces and '-', is dropped. For example, code point
    // 1779 becomes '3', and "+12 34" becomes "+1234".
    val sb = StringBuilder()
    for (ch in s) {
        val c = ch.code
        when {
            c in 1776..1785 -> sb.append((c - 1776 + '0'.code).toChar())
            c in 1632..1641 -> sb.append((c - 1632 + '0'.code).toChar())
            c in '0'.code..'9'.code || c == '+'.code -> sb.append(ch)
        }
    }
    return sb.toString()
}

/**
 * find(index) resets the matcher and searches from index; no match gives null. An index outside
 * the input makes Matcher throw IndexOutOfBoundsException.
 */
fun findGroupResult(matcher: Matcher, index: Int, input: CharSequence): xa.h_2? {
    return if (matcher.find(index)) {
        xa.h_2(matcher, input)
    } else {
        null
    }
}

/**
 * Logs at FINE: the queue's b field, the message left-justified and padded to 22 characters, then
 * the task's a field.
 */
fun logFormatted(task: pc.a_2, queue: pc.c_2, message: String) {
    pc.d_2.j.fine(queue.b + " " + String.format("%-22s", message) + ": " + task.a)
}

/** Trims, converts Persian and Arabic-Indic digits to ASCII and keeps at most 64 characters. */
fun normalizeDigits(s: String): String {
    // Trims before converting, so inner spaces stay, and other characters are copied unchanged,
    // unlike in toLatinDigits. The 64 limit applies after conversion and counts UTF-16 units.
    val sb = StringBuilder()
    for (ch in s.trim()) {
        val c = ch.code
        sb.append(
            when (c) {
                in 1776..1785 -> (c - 1776 + '0'.code).toChar()
                in 1632..1641 -> (c - 1632 + '0'.code).toChar()
                else -> ch
            }
        )
    }
    return sb.toString().take(64)
}

/**
 * Returns indices to keep composed: pinned items outside the interval range come first, then every
 * index in the range.
 */
fun collectVisibleIndices(
    itemProvider: f1.z_2,
    pinnedItems: f1.i0_2,
    beyondBoundsInfo: f1.o_2,
): List<Int> {
    val intervals = beyondBoundsInfo.a
    // Returns an empty list when there are neither intervals nor pinned items.
    if (!intervals.isNotEmpty() && pinnedItems.L.isEmpty()) {
        return emptyList()
    }
    val result = ArrayList<Int>()
    // The range runs from the smallest interval start to the largest end, clamped to the last
    // item, and includes gaps between intervals. For example, intervals 3..5 and 8..10 with 9
    // items give 3..8.
    val range: IntRange = if (intervals.isNotEmpty()) {
        if (intervals.isEmpty()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        val starts = intervals.content
        var minIndex = (starts[0] as f1.n_2).a
        val startCount = intervals.size
        for (i in 0 until startCount) {
            val start = (starts[i] as f1.n_2).a
            if (start < minIndex) {
                minIndex = start
            }
        }
        // Negative interval starts are rejected with IllegalArgumentException.
        if (minIndex < 0) {
            throw IllegalArgumentException("negative minIndex")
        }
        if (intervals.isEmpty()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        val ends = intervals.content
        var maxIndex = (ends[0] as f1.n_2).b
        val endCount = intervals.size
        for (i in 0 until endCount) {
            val end = (ends[i] as f1.n_2).b
            if (end > maxIndex) {
                maxIndex = end
            }
        }
        IntRange(minIndex, Math.min(maxIndex, itemProvider.b() - 1))
    } else {
        // IntRange.EMPTY makes the final loop add nothing, leaving only pinned indices.
        IntRange.EMPTY
    }
    val pinnedCount = pinnedItems.L.size
    for (i in 0 until pinnedCount) {
        val item = pinnedItems[i] as f1.h0_2
        val index = c0.e_2.N(item.c.h(), itemProvider, item.a)
        // A pinned index is added only if it lies outside the range and within 0 until the item
        // count. Continuing the example, a pinned item at index 1 gives [1, 3, 4, 5, 6, 7, 8].
        if ((index > range.last || range.first > index) && index >= 0 && index < itemProvider.b()) {
            result.add(index)
        }
    }
    for (index in range.first..range.last) {
        result.add(index)
    }
    return result
}

/**
 * Element access: valid indices are 0 until size.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Positions may equal size, so index 3 passes with size 3, where checkIndex would throw.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so start 3, end 2 and size 1 throws IndexOutOfBoundsException
 * rather than IllegalArgumentException.
 */
fun checkRangeBounds(start: Int, end: Int, size: Int) {
    if (start < 0 || end > size) {
        throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
    }
    if (start > end) {
        throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
    }
}

/**
 * Nulls sort before non-null values, and the identity check returns 0 for two nulls or the same
 * object. Otherwise second goes to first's compareTo, so the two must be mutually comparable or a
 * ClassCastException follows.
 */
@Suppress("UNCHECKED_CAST")
fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
    return when {
        first === second -> 0
        first == null -> -1
        second == null -> 1
        else -> (first as Comparable<Any>).compareTo(second)
    }
}

/**
 * Copies until read returns -1, writing exactly the bytes read each time through a buffer of i4
 * bytes; neither stream is closed or flushed here.
 */
@Throws(IOException::class)
fun copyStream(
    stream: FileInputStream,
    stream1: OutputStream,
    i4: Int,
) {
    val bs = ByteArray(i4)
    var read = stream.read(bs)
    while (read >= 0) {
        stream1.write(bs, 0, read)
        read = stream.read(bs)
    }
}

/** Draws a filled quarter-circle mask of the given radius into a shared, reused alpha bitmap. */
fun rasterizeToBitmap(scope: CacheDrawScope, radius: Float): ImageBitmap {
    // The needed side is twice the radius rounded up; for example, radius 4.3 gives ceil 5 times 2
    // = 10 pixels.
    val size = ceil(radius).toInt() * 2
    var bitmap = shadowBitmap
    var canvas = shadowCanvas
    var drawScope = shadowDrawScope
    // The shared bitmap only grows: it is replaced, along with its canvas, when missing or too
    // small, and is otherwise reused even if larger.
    if (bitmap == null || canvas == null || size > bitmap.width || size > bitmap.height) {
        bitmap = ImageBitmap(size, size, ImageBitmapConfig.Alpha8)
        shadowBitmap = bitmap
        canvas = Canvas(bitmap)
        shadowCanvas = canvas
    }
    if (drawScope == null) {
        drawScope = CanvasDrawScope()
        shadowDrawScope = drawScope
    }
    // Draws over the whole bitmap, not just the needed size, so leftovers from an earlier, larger
    // radius are cleared first.
    drawScope.draw(
        scope,
        scope.layoutDirection,
        canvas,
        Size(bitmap.width.toFloat(), bitmap.height.toFloat())
    ) {
        drawRect(color = Color.Black, size = this.size, blendMode = BlendMode.Clear)
        // A radius-by-radius square at the top-left plus a full circle centred at (radius,
        // radius); together they fill the circle with its top-left quadrant squared off. Alpha8
        // stores only coverage.
        drawRect(color = Color(0xFF000000), size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }
    // Every call redraws this same shared bitmap, so a previously returned one changes with the
    // next call.
    return bitmap
}

/**
 * Formats nanoseconds to the nearest whole second, millisecond or microsecond, rounding half away
 * from zero, since integer division truncates toward zero. The 999_500 cut-offs move values that
 * would round to 1000 up a unit: 999_499 gives "999 µs" and 999_500 gives "1 ms". Negative values
 * mirror this, so -1_500 gives "-2 µs".
 */
fun formatDuration(l: Long): String {
    val text = when {
        l <= -999_500_000L -> "${(l - 500_000_000) / 1_000_000_000} s "
        l <= -999_500L -> "${(l - 500_000) / 1_000_000} ms"
        l <= 0L -> "${(l - 500) / 1_000} \u00b5s"
        l < 999_500L -> "${(l + 500) / 1_000} \u00b5s"
        l < 999_500_000L -> "${(l + 500_000) / 1_000_000} ms"
        else -> "${(l + 500_000_000) / 1_000_000_000} s "
    }
    // Right-aligns to six characters; the seconds forms carry a trailing space to match the width
    // of the two-letter units. For example, 1_500 becomes "  2 µs".
    return String.format("%6s", text)
}

/**
 * Unwraps nb.b1_2 descriptors through their a field until an lb.b_2 is reached and returns its b;
 * any other descriptor gives null.
 */
fun findSerializerInfo(descriptor: SerialDescriptor): KClass<*>? {
    return when (descriptor) {
        is lb.b_2 -> descriptor.b
        is nb.b1_2 -> findSerializerInfo(descriptor.a)
        else -> null
    }
}

/**
 * Returns the centre of size; for example, Size(100, 40) gives Offset(50, 20). An unspecified size
 * throws IllegalStateException.
 */
fun halfSize(size: Size): Offset {
    if (size.isUnspecified) {
        throw IllegalStateException("Size is unspecified")
    }
    return Offset(size.width / 2.0f, size.height / 2.0f)
}

fun getCloseIcon(): ImageVector {
    val existing = closeIcon
    if (existing != null) return existing
    val builder = ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val color = SolidColor(Color.Black)
    val path = PathBuilder()
    // Twelve-point outline of an X: two diagonal bars crossing at (12, 12), drawn as one closed
    // polygon.
    path.moveTo(19.0f, 6.41f)
    path.lineTo(17.59f, 5.0f)
    path.lineTo(12.0f, 10.59f)
    path.lineTo(6.41f, 5.0f)
    path.lineTo(5.0f, 6.41f)
    path.lineTo(10.59f, 12.0f)
    path.lineTo(5.0f, 17.59f)
    path.lineTo(6.41f, 19.0f)
    path.lineTo(12.0f, 13.41f)
    path.lineTo(17.59f, 19.0f)
    path.lineTo(19.0f, 17.59f)
    path.lineTo(13.41f, 12.0f)
    path.close()
    builder.addPath(path.nodes, fill = color)
    return builder.build().also { closeIcon = it }
}

fun getFullscreenIcon(): ImageVector {
    val existing = fullscreenIcon
    if (existing != null) return existing
    val builder = ImageVector.Builder(
        name = "Filled.Fullscreen",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val color = SolidColor(Color.Black)
    val path = PathBuilder()
    // Four L-shaped corner brackets with 5-unit arms 2 units thick, drawn bottom-left, top-left,
    // bottom-right, then top-right.
    path.moveTo(7.0f, 14.0f)
    path.lineTo(5.0f, 14.0f)
    path.verticalLineToRelative(5.0f)
    path.horizontalLineToRelative(5.0f)
    path.verticalLineToRelative(-2.0f)
    path.lineTo(7.0f, 17.0f)
    path.verticalLineToRelative(-3.0f)
    path.close()
    path.moveTo(5.0f, 10.0f)
    path.horizontalLineToRelative(2.0f)
    path.lineTo(7.0f, 7.0f)
    path.horizontalLineToRelative(3.0f)
    path.lineTo(10.0f, 5.0f)
    path.lineTo(5.0f, 5.0f)
    path.verticalLineToRelative(5.0f)
    path.close()
    path.moveTo(17.0f, 17.0f)
    path.horizontalLineToRelative(-3.0f)
    path.verticalLineToRelative(2.0f)
    path.horizontalLineToRelative(5.0f)
    path.verticalLineToRelative(-5.0f)
    path.horizontalLineToRelative(-2.0f)
    path.verticalLineToRelative(3.0f)
    path.close()
    path.moveTo(14.0f, 5.0f)
    path.verticalLineToRelative(2.0f)
    path.horizontalLineToRelative(3.0f)
    path.verticalLineToRelative(3.0f)
    path.horizontalLineToRelative(2.0f)
    path.lineTo(19.0f, 5.0f)
    path.horizontalLineToRelative(-5.0f)
    path.close()
    builder.addPath(path.nodes, fill = color)
    return builder.build().also { fullscreenIcon = it }
}
