/*
 * Syncs a grid camera's still through CameraRepository, keyed by its server and node key.
 */
package app.tree

import app.grid.GridCamera
import net.torravan.dideban.viewer.data.CameraRepository

suspend fun syncServerStill(job: GridCamera) {
    CameraRepository.syncStill(job.server, job.camera.nodeKey)
}
