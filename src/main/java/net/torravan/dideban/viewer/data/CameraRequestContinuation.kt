/*
 * Fetches a camera's JPEG snapshot, running the blocking work on the IO dispatcher.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cameraRequest(server: ServerConfig, cameraId: String) =
        withContext(Dispatchers.IO) { SnapshotJpegCoroutine(server, cameraId) }
