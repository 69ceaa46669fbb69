/*
 * How the processing tab's tiles and viewer play a camera (CameraUiKt): its live stream, the sub stream, started as
 * the live grid's tiles are (LiveStreamPlaybackCoroutine); a camera whose stream can't be had stays idle.
 */
package app.ui5

import app.player.PlayerState
import app.player.VlcPlayer
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.OkResult
import viewer.ui.LiveStreamPlaybackCoroutine

suspend fun VlcPlayer.play(camera: CameraItem) {
    val stream = (AppContainer.repo.getCameraDetails(camera.server, camera.cameraId) as? OkResult<*>)?.value as LiveStreamDto?
    LiveStreamPlaybackCoroutine(stream, false, this, true).invokeSuspend()
}

fun VlcPlayer.isPlaying(): Boolean = getState() == PlayerState.Playing
