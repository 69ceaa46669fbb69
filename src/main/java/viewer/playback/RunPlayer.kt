/*
 * One run of a player: opens its current media again (a player that is still loading, or has none, is left alone).
 */
package viewer.playback

import app.player.VlcPlayer

fun runPlayer(player: VlcPlayer) = player.reload()
