/*
 * Stops a live player while the app is out of sight (the activity stopped) and starts its stream again when it comes
 * back, so that hidden tiles pull no video.
 */
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.player.VlcPlayer

@Composable
fun PausePlayersOnStop(player: VlcPlayer) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, player) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) player.stop()
            if (event == Lifecycle.Event.ON_START && player.getMediaUri() != null) player.restart()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
