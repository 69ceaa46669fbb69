/*
 * Returns snapshot bytes by either passing on the Patika fetch result or compressing a repository
 * bitmap, with every exception turned into null.
 */
package net.torravan.dideban.viewer.data

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import net.torravan.dideban.viewer.data.patika.loadCameraSnapshot

/**
 * Fetches a single JPEG frame of [cameraId] as raw bytes. For non-Patika
 * servers the fetched [Bitmap] is re-encoded as JPEG.
 *
 * Returns `null` on any failure.
 */
suspend fun SnapshotJpegCoroutine(server: ServerConfig, cameraId: String): ByteArray? {
    return try {
        if (server.isPatika) {
            // This early return sits inside the try, so exceptions from the Patika fetch also end
            // up as null.
            return AppContainer.patika.loadCameraSnapshot(server, cameraId)
        }
        val bmp   = AppContainer.repo.SnapshotContinuation(server, cameraId) ?: return null
        val out   = ByteArrayOutputStream()
        // Re-encodes the bitmap at JPEG quality 80 into an in-memory buffer.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out)
        out.toByteArray()
    } catch (e: Throwable) {
        null
    }
}
