/*
 * What the sighting viewer (MediaPagerScreen) names beside its view model: the three things it shows of a sighting
 * (the face or plate, the whole scene, the video of the moment), its gallery writer (the snapshots' BitmapSaver, as
 * JPEG), the immersive window it takes while shown, and the player's readiness.
 */
package app.media.ui

import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.player.PlayerState
import app.player.VlcPlayer
import snapshot.rememberBitmapSaver

enum class SceneType(val label: String) {
    Face("\u0686\u0647\u0631\u0647"),
    Scene("\u0635\u062d\u0646\u0647"),
    Video("\u0648\u06cc\u062f\u06cc\u0648"),
}

/** Writes a picture into the gallery under a name (the MIME type is the snapshots' JPEG). */
@Composable
fun rememberImageWriter(): (Bitmap, String, String) -> Unit {
    val saver = rememberBitmapSaver()
    return remember(saver) { { bitmap, name, _ -> saver(bitmap, "$name.jpg", false) } }
}

/** Hides the system bars while [enabled] and this is shown (they come back by a swipe, and when it leaves). */
@Composable
fun ImmersiveEffect(enabled: Boolean) {
    val window = (LocalContext.current as? Activity)?.window
    DisposableEffect(window, enabled) {
        val bars = window?.takeIf { enabled }?.let { WindowInsetsControllerCompat(it, it.decorView) }
        bars?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        bars?.hide(WindowInsetsCompat.Type.systemBars())
        onDispose { bars?.show(WindowInsetsCompat.Type.systemBars()) }
    }
}

fun VlcPlayer.state(): PlayerState = getState()

/** Whether the video plays or stands paused, so that play and pause mean something. */
fun VlcPlayer.isReady(): Boolean = getState() == PlayerState.Playing || getState() == PlayerState.Paused
