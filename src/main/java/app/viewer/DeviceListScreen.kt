/*
 * The devices tab: the selected servers' camera trees (server, NVR and folder groups, cameras) with search, moved
 * out of the R8 bag ViewerComposablesKt.kt (which also holds library copies that stay out of the build), with the row
 * pieces it draws: CameraRow and its still (ServerThumbnail, refreshed by StillRefreshCoroutine), and
 * PlaybackStatusRow for servers and groups.
 */
@file:JvmName("ViewerComposablesKt")
package app.viewer

import w1.*
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui2.Header
import app.ui2.HeaderAction
import app.export.MediaTypes
import app.devices.CameraItem
import app.ui3.DevicesViewModel
import app.devices.GroupItem
import app.devices.ServerItem
import app.icons.ArrowIcons
import app.icons.EmptyStateIcons
import app.core.appColors
import app.common.PersianFormatter.localizeDigits
import app.ui.ComposeUtils.CaptionText as AppText
import app.ui.ComposeUtils.EmptyState
import app.ui.ComposeUtils.InfoBanner as ErrorBanner
import app.ui.ComposeUtils.LoadingIndicator as LoadingState
import app.ui.ComposeUtils.NoServersState
import app.ui.ComposeUtils.StatusDot
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.StillCache
import net.torravan.dideban.viewer.data.StillRefreshCoroutine

private var outlinedTvIcon: ImageVector? = null

private var menuIcon: ImageVector? = null

/**
 * Same cache-or-build pattern as getPlayCircleIcon; this vector is also used for NVR group rows in
 * ServerListScreen.
 */
fun getOutlinedTvIcon(): ImageVector {
    val existing = outlinedTvIcon
    if (existing != null) return existing
    val builder = ImageVector.Builder(
        name = "Outlined.Tv",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val color = SolidColor(Color.Black)
    val path = PathBuilder()
    // The outer outline spans x 1..23 and y 3..19, with a stand down to y 21 between x 8 and 16.
    // The second subpath, the rectangle 3..21 by 5..17, runs in the opposite direction, so the
    // default non-zero fill leaves it hollow.
    path.moveTo(21.0f, 3.0f)
    path.lineTo(3.0f, 3.0f)
    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.verticalLineToRelative(12.0f)
    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    path.horizontalLineToRelative(5.0f)
    path.verticalLineToRelative(2.0f)
    path.horizontalLineToRelative(8.0f)
    path.verticalLineToRelative(-2.0f)
    path.horizontalLineToRelative(5.0f)
    path.curveToRelative(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f)
    path.lineTo(23.0f, 5.0f)
    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.close()
    path.moveTo(21.0f, 17.0f)
    path.lineTo(3.0f, 17.0f)
    path.lineTo(3.0f, 5.0f)
    path.horizontalLineToRelative(18.0f)
    path.verticalLineToRelative(12.0f)
    path.close()
    builder.addPath(path.nodes, fill = color)
    return builder.build().also { outlinedTvIcon = it }
}

@Composable
fun ServerThumbnail(
    server: ServerConfig,
    cameraId: String,
    online: Boolean,
): State<Bitmap?> {
    // Read on every recomposition and used as the initial value, so a cached still can show before
    // any load finishes.
    val cached = StillCache.getCachedBitmap(server, cameraId)
    // Keyed by host and camera, so a row reused for another camera starts from that camera's cache. The producer
    // restarts whenever online changes too; while offline it assigns nothing, so the state keeps what it already
    // held: either the cached bitmap or the last loaded one.
    return key(server.host, cameraId) {
        produceState(initialValue = cached, server.host, cameraId, online) {
            StillRefreshCoroutine(online, server, cameraId)(this)
        }
    }
}

/**
 * One camera entry: number, preview, a title taking the remaining width, an optional recording
 * label, then a status dot and status text.
 */
@Composable
fun CameraRow(
    number: Int,
    config: ServerConfig,
    cameraId: String,
    title: String,
    online: Boolean,
    recording: Boolean,
    depth: Int,
    onClick: () -> Unit,
) {
    // Indents 16 dp per depth level on top of 14 dp, so depth 1 starts at 30 dp and depth 2 at 46
    // dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = (depth * 16 + 14).dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A number of 0 or less shows an empty cell that is still 26 dp wide, which keeps titles
        // aligned; ServerListScreen passes 0 when a camera has no number.
        AppText(
            text = (if (number > 0) number.toString() else "").localizeDigits(),
            modifier = Modifier.width(26.dp),
            style = MaterialTheme.typography.labelMedium,
            color = appColors().textSecondary,
            textAlign = TextAlign.End
        )
        Spacer(Modifier.width(8.dp))
        ServerPreviewImage(config, cameraId, online)
        Spacer(Modifier.width(10.dp))
        AppText(
            text = title,
            modifier = Modifier.weight(1.0f),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1
        )
        // A fixed label in the danger colour, shown only while recording.
        if (recording) {
            AppText(
                text = "\u0636\u0628\u0637",
                style = MaterialTheme.typography.labelSmall,
                color = appColors().danger
            )
            Spacer(Modifier.width(6.dp))
        }
        StatusDot(online, recording)
        Spacer(Modifier.width(6.dp))
        // Both the status text and its colour follow online: the success colour when online,
        // danger otherwise.
        AppText(
            text = if (online) "\u0622\u0646\u0644\u0627\u06cc\u0646" else "\u0622\u0641\u0644\u0627\u06cc\u0646",
            style = MaterialTheme.typography.labelSmall,
            color = if (online) appColors().success else appColors().danger
        )
    }
}

@Composable
fun ServerPreviewImage(
    server: ServerConfig,
    cameraId: String,
    online: Boolean,
) {
    // Fixed 52 by 32 dp black box with rounded corners. The bitmap is cropped to fill it, and a 16
    // dp placeholder icon shows while no bitmap is available.
    val image = ServerThumbnail(server, cameraId, online)
    Box(
        modifier = Modifier
            .size(width = 52.dp, height = 32.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        val bitmap = image.value
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Icon(
                android.support.v4.media.session.a_2.z(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors().textSecondary
            )
        }
    }
}

/**
 * Device list screen: collects DevicesViewModel state and flattens it into rows. It then shows a
 * top bar, a search field, an error banner, and either a placeholder state or the list. Camera
 * taps call onOpenCamera with the server and camera; onExports, when given, adds the exports button to the header.
 */
@Composable
fun ServerListScreen(
    onOpenCamera: (ServerConfig, CameraDto) -> Unit,
    onAddServer: () -> Unit,
    viewModel: DevicesViewModel = viewModel(),
    onExports: (() -> Unit)? = null,
) {
    val state = viewModel.state.collectAsState()

    // Flattened tree: server headers, NVR/folder groups and camera rows, filtered by the search query.
    val rows = remember(state.value) {
        // Recomputed for every new state value; the server, NVR and folder keys built here must
        // match those passed to toggleExpanded in the list below.
        val st = state.value
        val expanded = st.expanded
        // Trimmed query. A blank query disables filtering and leaves expansion to the user; a
        // non-blank one opens every server and every group with matches.
        val query = st.query.trim().toString()
        val result = ArrayList<Any>()
        for (entry in st.servers) {
            val tree = entry.tree
            val server = entry.config
            // All cameras of a server, in NVR, folder, loose order. They feed the header's
            // filtered count and its online flag, which looks at every camera regardless of the
            // query.
            val allCameras: List<CameraDto> = if (tree != null) {
                val nvrCameras = ArrayList<CameraDto>()
                for (nvr in tree.nvrs) {
                    nvrCameras.addAll(nvr.cameras)
                }
                val folderCameras = ArrayList<CameraDto>()
                for (folder in tree.folders) {
                    folderCameras.addAll(folder.cameras)
                }
                nvrCameras + folderCameras + tree.looseCameras
            } else {
                emptyList()
            }
            val matching = if (query.isBlank()) {
                allCameras
            } else {
                allCameras.filter { it.name.contains(query, ignoreCase = true) }
            }
            val serverKey = "srv:" + server.host
            val anyOnline = allCameras.any { it.online }
            // The header count is the number of matching cameras, but anyOnline comes from all
            // cameras, so a server can show online with a count of 0 during a search.
            result.add(ServerItem(matching.size, server, anyOnline))
            // Children appear when the server key is expanded or a search is active; a server
            // whose tree is null only ever shows its header.
            if ((expanded.contains(serverKey) || !query.isBlank()) && tree != null) {
                for (nvr in tree.nvrs) {
                    val cameras = nvr.cameras.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }
                    // Without a query every NVR is listed, even an empty one; with a query, NVRs
                    // without matches are dropped.
                    if (cameras.isNotEmpty() || query.isBlank()) {
                        // Keys nest under the server key; for example, host h1 with NVR id 7 gives
                        // "srv:h1/nvr:7".
                        val nvrKey = serverKey + "/nvr:" + nvr.id
                        result.add(GroupItem(cameras.size, nvrKey, nvr.name, true))
                        if (!query.isBlank() || expanded.contains(nvrKey)) {
                            for (camera in cameras) {
                                result.add(CameraItem(server, camera, 2))
                            }
                        }
                    }
                }
                for (folder in tree.folders) {
                    val cameras = folder.cameras.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }
                    if (cameras.isNotEmpty() || query.isBlank()) {
                        // A folder with a null id uses "loose" in its key, so two such folders on
                        // one server share one expansion state.
                        val folderKey = serverKey + "/folder:" + (folder.id ?: "loose")
                        result.add(GroupItem(cameras.size, folderKey, folder.name, false))
                        if (!query.isBlank() || expanded.contains(folderKey)) {
                            for (camera in cameras) {
                                result.add(CameraItem(server, camera, 2))
                            }
                        }
                    }
                }
                // Loose cameras sit at depth 1 directly under the server, with no group row or
                // expansion of their own.
                val looseCameras = tree.looseCameras.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }
                for (camera in looseCameras) {
                    result.add(CameraItem(server, camera, 1))
                }
            }
        }
        result
    }

    // Running number of each visible camera, keyed by "host:cameraId".
    val cameraNumbers = remember(rows) {
        // Numbers run 1, 2, 3 in row order over visible camera rows only, so collapsing a group
        // renumbers the cameras after it. If the same host and camera id appear twice, the later
        // put overwrites the earlier one and both rows show the later number.
        buildMap {
            var number = 0
            for (row in rows) {
                if (row is CameraItem) {
                    put(row.server.host + ":" + row.camera.id, ++number)
                }
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Builds the menu vector on first composition and caches it in menuIcon: three 18 by 2
        // unit bars at y 6, 11 and 16.
        val menu = menuIcon ?: run {
            val builder = ImageVector.Builder(
                name = "Outlined.Menu",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            val color = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(3.0f, 18.0f)
            path.horizontalLineToRelative(18.0f)
            path.verticalLineToRelative(-2.0f)
            path.lineTo(3.0f, 16.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            path.moveTo(3.0f, 13.0f)
            path.horizontalLineToRelative(18.0f)
            path.verticalLineToRelative(-2.0f)
            path.lineTo(3.0f, 11.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            path.moveTo(3.0f, 6.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(18.0f)
            path.lineTo(21.0f, 6.0f)
            path.lineTo(3.0f, 6.0f)
            path.close()
            builder.addPath(path.nodes, fill = color)
            builder.build().also { menuIcon = it }
        }
        // The primary action calls onAddServer and the secondary calls refreshAll; titles and
        // labels are fixed strings.
        Header(
            subtitle = "\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627",
            action = HeaderAction(menu, onAddServer, "\u0627\u0641\u0632\u0648\u062f\u0646 \u0633\u0631\u0648\u0631", null),
            extraAction = HeaderAction(
                android.support.v4.media.session.a_2.y(),
                viewModel::refreshAll,
                "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc",
                null
            ),
            trailing = onExports?.let { HeaderAction(MediaTypes.outputsIcon(), it, "\u062e\u0631\u0648\u062c\u06cc\u200c\u0647\u0627\u06cc \u0645\u0646") }
        )
        OutlinedTextField(
            value = state.value.query,
            onValueChange = viewModel::onSearch,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            placeholder = { Text("\u062c\u0633\u062a\u062c\u0648") },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = appColors().inputBackground,
                unfocusedContainerColor = appColors().inputBackground,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = appColors().border
            )
        )
        Spacer(Modifier.height(8.dp))

        // Only the first server error is shown. Dismissing stores that exact text, so the banner
        // stays hidden until a different error text appears, and the remembered value is never
        // cleared.
        val error = state.value.servers.firstNotNullOfOrNull { it.error }
        val dismissedError = remember { mutableStateOf<String?>(null) }
        if (error != null && error != dismissedError.value) {
            ErrorBanner(
                text = error,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                onClick = { dismissedError.value = error }
            )
        }

        val noCameras = rows.none { it is ServerItem && it.cameraCount > 0 }
        when {
            // Branches are checked in order: no configured servers, then a load with no camera to
            // show yet, then no matching camera and no error. For example, no matching camera with
            // an error set falls through to the list, which holds only server headers, beside the banner.
            state.value.servers.isEmpty() -> NoServersState(EmptyStateIcons.noServers(), onAddServer)

            state.value.loading && noCameras -> LoadingState()

            // The second line of the empty state depends on whether a search is active.
            noCameras && error == null -> EmptyState(
                android.support.v4.media.session.a_2.z(),
                "\u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f",
                if (!state.value.query.isBlank()) {
                    "\u0646\u062a\u06cc\u062c\u0647\u200c\u0627\u06cc \u0628\u0631\u0627\u06cc \u062c\u0633\u062a\u062c\u0648\u06cc \u0634\u0645\u0627 \u0646\u0628\u0648\u062f."
                } else {
                    "\u0631\u0648\u06cc \u0627\u06cc\u0646 \u0633\u0631\u0648\u0631 \u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a."
                }
            )

            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Header and group rows toggle expansion with the same keys built in rows. Camera
                // rows always pass recording false, and a missing number lookup gives 0, which
                // CameraRow shows as blank.
                items(rows) { row ->
                    when (row) {
                        is ServerItem -> {
                            val key = "srv:" + row.config.host
                            PlaybackStatusRow(
                                row.config.host,
                                row.cameraCount.toString(),
                                Icons.Outlined.Storage,
                                row.online,
                                0,
                                state.value.expanded.contains(key)
                            ) { viewModel.toggleExpanded(key) }
                        }

                        is GroupItem -> PlaybackStatusRow(
                            row.name,
                            row.count.toString(),
                            if (row.isNvr) getOutlinedTvIcon() else Icons.Outlined.Folder,
                            null,
                            1,
                            state.value.expanded.contains(row.key)
                        ) { viewModel.toggleExpanded(row.key) }

                        is CameraItem -> CameraRow(
                            cameraNumbers[row.server.host + ":" + row.camera.id] ?: 0,
                            row.server,
                            row.camera.id,
                            row.camera.name,
                            row.camera.online,
                            false,
                            row.depth
                        ) { onOpenCamera(row.server, row.camera) }
                    }
                }
            }
        }
    }
}

/**
 * Header row for servers and groups. A null online shows subtitle, the count, instead of a status
 * dot and status text; this is how GroupItem rows are drawn.
 */
@Composable
fun PlaybackStatusRow(
    title: String,
    subtitle: String,
    icon: ImageVector,
    online: Boolean?,
    depth: Int,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // Indent is 16 dp per depth level on top of 12 dp; servers use depth 0 and groups depth 1.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(appColors().surface, RoundedCornerShape(12.dp))
            .padding(start = (depth * 16 + 12).dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow only reflects expanded; the change itself happens in the caller's onClick.
        val arrow = if (expanded) ArrowIcons.expanded() else ArrowIcons.collapsed()
        Icon(
            arrow,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = appColors().textSecondary
        )
        Spacer(Modifier.width(6.dp))
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(10.dp))
        AppText(
            text = title,
            modifier = Modifier.weight(1.0f),
            style = MaterialTheme.typography.titleSmall,
            maxLines = 1
        )
        if (online != null) {
            StatusDot(online)
            Spacer(Modifier.width(6.dp))
            AppText(
                text = if (online) "\u0622\u0646\u0644\u0627\u06cc\u0646" else "\u0622\u0641\u0644\u0627\u06cc\u0646",
                style = MaterialTheme.typography.labelSmall,
                color = appColors().textSecondary
            )
        } else {
            AppText(
                text = subtitle.localizeDigits(),
                style = MaterialTheme.typography.labelSmall,
                color = appColors().textSecondary
            )
        }
    }
}
