/*
 * Fetches one camera snapshot as a Bitmap on the IO dispatcher, or null when nothing usable
 * arrives. Direct servers are queried over HTTP through the connected client. P2P servers get raw
 * bytes from the P2P helper. Both paths decode with BitmapFactory.
 */
package net.torravan.dideban.viewer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLEncoder
import net.torravan.dideban.viewer.data.patika.loadCameraSnapshot

internal suspend fun CameraRepository.SnapshotContinuation(server: ServerConfig, cameraId: String): Bitmap? =
    withContext(Dispatchers.IO) {
        if (!server.isPatika) {
            // Any failure while fetching or decoding the snapshot yields no image
            return@withContext runCatching {
                val client = clientOf(this@SnapshotContinuation).getConnection(server)
                // The client's current token is preferred over the stored one, and with neither no
                // request is sent.
                val token = client.token ?: server.token ?: return@runCatching null
                val url = server.baseUrl + "api/gateway/v1/cameras/" + cameraId + "/snapshot.jpg?token=" +
                    URLEncoder.encode(token, "UTF-8")
                val request = Request.Builder().url(url).build()
                client.http.newCall(request).execute().use { response ->
                    val bytes = if (response.isSuccessful) response.body?.bytes() else null
                    if (bytes != null) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null
                }
            }.getOrNull()
        }
        // Unlike the direct path, this call is not inside runCatching, so its exceptions reach the
        // caller.
        val bytes = patikaRepository.loadCameraSnapshot(server, cameraId)
        if (bytes != null) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null
    }
