/*
 * The live grid's camera lists: a server's camera tree as one list (NVR cameras, then folder cameras, then loose
 * ones, each with its parent), the keys of a page's tiles, and the keys of a device view's cameras in its order.
 */
package tiles

import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto
import viewer.ui.DeviceLiveView
import viewer.ui.LiveCamera

fun toLiveCameras(config: ServerConfig, tree: TreeDto): List<LiveCamera> =
    tree.nvrs.flatMap { nvr -> nvr.cameras.map { LiveCamera(config, it, "nvr:" + nvr.id, nvr.name, true) } } +
        tree.folders.flatMap { folder -> folder.cameras.map { LiveCamera(config, it, "folder:" + folder.id, folder.name) } } +
        tree.looseCameras.map { LiveCamera(config, it) }

/** Tile index to camera key for one page of [tiles] tiles. */
fun pageAssignments(cameras: List<LiveCamera>, tiles: Int, page: Int): Map<Int, String> =
    cameras.drop(page * tiles).take(tiles).mapIndexed { index, camera -> index to camera.key }.toMap()

fun camerasForDevice(view: DeviceLiveView, cameras: List<LiveCamera>): List<String> =
    view.view.cameraIds.mapNotNull { id -> cameras.firstOrNull { it.server.id == view.server.id && it.camera.id == id }?.key }
