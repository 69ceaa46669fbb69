/*
 * Shows a server's camera hierarchy in a side panel over a dimmed backdrop, and adds two
 * byte-range helpers. ServerTree loads a TreeDto for the given config and flattens it into a mixed
 * list of FolderEntry and CameraEntry rows. The list depends on a shared set of collapsed folder
 * keys. CameraItem draws each camera as a thumbnail tile, and FolderHeader flips its key in that
 * set. Flipping a key rebuilds the rows on the next composition.
 */
package app.camera

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.stream.ui.CameraEntry
import app.stream.ui.FolderEntry
import app.tree.flattenFolders
import app.viewer.ServerThumbnail
import kotlin.coroutines.cancellation.CancellationException
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto

// ---------- درخت دسترسی (سلسله‌مراتب مدیا) ----------

@Composable
fun ServerTree(
    config: ServerConfig,
    filter: String?,
    onSelect: (CameraDto) -> Unit,
    onClose: () -> Unit,
) {
    // Keyed on config.id, so switching servers resets the tree to null and brings back the spinner
    // until the new load finishes.
    var tree by remember(config.id) { mutableStateOf<TreeDto?>(null) }
    var error by remember(config.id) { mutableStateOf<String?>(null) }
    // Holds keys of the form "folder:<id or name>"; an empty set means every folder is expanded.
    val collapsed = remember { mutableStateOf(setOf<String>()) }

    // Restarts whenever config.id changes. A non-Ok result and a thrown exception both end in the
    // same error message while the tree stays null.
    LaunchedEffect(config.id) {
        try {
            // The safe cast turns any result other than Ok into null.
            tree = (ServerClient.tree(config) as? ServerClient.Result.Ok)?.value
            if (tree == null) error = "امکان ارتباط با سرور وجود ندارد"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = "امکان ارتباط با سرور وجود ندارد"
        }
    }

    // Full-screen scrim: a tap anywhere outside the panel calls onClose, and the null indication
    // suppresses the ripple.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClose,
            )
    ) {
        Box(
            Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .fillMaxWidth(0.36f)
                .widthIn(min = 132.dp, max = 240.dp)
                .background(Color(0xFF0B111C))
                // کلیک روی پنل، آن را نمی‌بندد
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
        ) {
            // Rows are rebuilt on every recomposition from tree and collapsed, and stay null until
            // a tree arrives. The order is NVR cameras, then folders in flattenFolders order, then
            // loose cameras.
            val rows = tree?.let { t ->
                val byId = t.folders.filter { it.id != null }.associateBy { it.id!! }
                buildList<Any> {
                    t.nvrs.forEach { nvr -> nvr.cameras.forEach { add(CameraEntry(it, depth = 0)) } }
                    flattenFolders(t).forEach { (folder, depth) ->
                        // پوشهٔ والد جمع‌شده؟ زیرپوشه را هم نشان نده
                        val parentHidden = generateSequence(folder.parentId?.let { byId[it] }) { p ->
                            p.parentId?.let { byId[it] }
                        }.take(32).any { collapsed.value.contains("folder:${it.id ?: it.name}") }
                        // Walks up through parentId links, at most 32 ancestors, which bounds the
                        // walk even if the links loop. For example, with A containing B containing
                        // C and A collapsed, both B and C are skipped; return@forEach skips only
                        // the current folder.
                        if (parentHidden) return@forEach

                        // Falls back to the name when there is no id, so id-less folders with
                        // equal names share one collapse state.
                        val key = folder.id ?: folder.name
                        // The count is the folder's own direct cameras and does not include
                        // cameras in its subfolders.
                        add(FolderEntry(depth, folder.cameras.size, "folder:$key", folder.name))
                        if (!collapsed.value.contains("folder:$key")) {
                            // Cameras are indented one level deeper than their folder header.
                            folder.cameras.forEach { add(CameraEntry(it, depth = depth + 1)) }
                        }
                    }
                    t.looseCameras.forEach { add(CameraEntry(it, depth = 0)) }
                }
            }

            when {
                // Neither a tree nor an error yet means the load is still running.
                rows == null && error == null -> CircularProgressIndicator(
                    Modifier.align(Alignment.Center).size(28.dp),
                    color = Color.White, strokeWidth = 2.dp,
                )
                // error is non-null here because the previous branch already handled the case
                // where both are null.
                rows == null -> Text(
                    text = error!!,
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    color = Color.White,
                )
                else -> LazyColumn(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
                    // Toggling assigns a new set rather than mutating the old one, so the state
                    // change triggers recomposition and rows are rebuilt.
                    items(rows) { row ->
                        when (row) {
                            is FolderEntry -> FolderHeader(
                                entry = row,
                                expanded = !collapsed.value.contains(row.key),
                                onClick = {
                                    collapsed.value = if (collapsed.value.contains(row.key)) collapsed.value - row.key
                                    else collapsed.value + row.key
                                },
                            )
                            is CameraEntry -> CameraItem(
                                config = config,
                                dto = row.camera,
                                depth = row.depth,
                                selected = row.camera.id == filter,
                                onClick = { onSelect(row.camera) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one camera as a 16:9 tile. It shows the thumbnail bitmap when one is available, otherwise
 * a dim placeholder icon, with the name, selection stripe and offline label layered on top.
 */
@Composable
private fun CameraItem(
    config: ServerConfig,
    dto: CameraDto,
    depth: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Called on every composition with the camera id and online flag; its value is read below as a
    // nullable bitmap.
    val thumbnail = ServerThumbnail(config, dto.id, dto.online)
    val tile = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)
        .background(Color.Black)
        .clickable(onClick = onClick)

    Box(tile) {
        // The bitmap is converted with asImageBitmap, and Crop scales it to cover the whole tile.
        val bitmap = thumbnail.value
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Icon(
                imageVector = android.support.v4.media.session.a_2.z(),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(18.dp),
                tint = Color.White.copy(alpha = 0.3f),
            )
        }
        // This empty box is 18dp tall from its padding alone. It darkens the top edge from 55%
        // black to transparent behind the name.
        Box(
            Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.55f), Color.Transparent)))
                .padding(bottom = 18.dp)
        )
        // Only the end padding grows with depth: depth 0 gives 6dp, depth 2 gives 14dp.
        Text(
            text = dto.name,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 6.dp, top = 4.dp, end = (depth * 4 + 6).dp),
            color = Color.White.copy(alpha = 0.72f),
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium),
        )
        // The selection stripe is 3dp wide and runs the full height at the start edge.
        if (selected) {
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .width(3.dp)
                    .background(Color(0xFF19D6C6))
            )
        }
        // Offline cameras get a centered label on top of whatever image or icon is showing.
        if (!dto.online) {
            Text(
                text = "آفلاین",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * The start padding indents by depth, 6 + depth × 8 dp, so depth 2 gives 22dp. The name takes the
 * leftover width via weight, followed by the camera count and a chevron that reflects the expanded
 * state.
 */
@Composable
private fun FolderHeader(entry: FolderEntry, expanded: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFF111A28))
            .clickable(onClick = onClick)
            .padding(start = (6 + entry.depth * 8).dp, top = 7.dp, end = 6.dp, bottom = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = p7.b_2.v(),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color(0xFF19D6C6),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = entry.name,
            modifier = Modifier.weight(1f),
            color = Color.White,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            text = entry.count.toString(),
            color = Color.White.copy(alpha = 0.5f),
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.width(6.dp))
        Icon(
            imageVector = if (expanded) Icons.Outlined.ExpandLess
            else Icons.Outlined.ExpandMore,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White.copy(alpha = 0.7f),
        )
    }
}

// مقایسهٔ بازه‌ای با طول byteCount از دو آرایهٔ بایت
fun regionsEqual(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    // Stops at the first mismatch. A byteCount of zero or less returns true without reading either
    // array, and the caller must keep both ranges within bounds.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

// بررسی این‌که offset و byteCount درون بازهٔ size باشند
fun checkRange(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two values is negative if either one is negative. Checking size - offset avoids
    // overflow in offset + byteCount. For example, size 10 and offset 4 accept byteCount 6 but
    // throw for 7.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
