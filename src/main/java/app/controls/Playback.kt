/*
 * Starts a player whose media is loaded: a paused player resumes; one that is opening or playing goes on as it is.
 */
package app.controls

import app.player.PlayerState
import app.player.VlcPlayer

fun startPlayback(player: VlcPlayer) {
    if (player.getState() == PlayerState.Paused) player.togglePlayPause()
}
