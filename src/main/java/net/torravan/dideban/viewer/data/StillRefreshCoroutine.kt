/*
 * When online, waits 120 ms and then fetches the camera's still through StillCache, writing it
 * into the Compose state; a null result leaves the state unchanged.
 */
package net.torravan.dideban.viewer.data

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class StillRefreshCoroutine(private val online: Boolean, private val server: ServerConfig, private val cameraId: String) {
    suspend operator fun invoke(target: MutableState<Bitmap?>) {
        if (!online) return
        delay(120); StillCache.fetchStill(server, cameraId)?.let { target.value = it }
    }
}
