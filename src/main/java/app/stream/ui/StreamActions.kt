/*
 * The camera screen's two outward actions, as the controls hand them on: the snapshot saver gets the player and
 * the camera's name; the recordings button opens the playback of a server's camera.
 */
package app.stream.ui

import app.player.VlcPlayer

typealias SnapshotAction = (VlcPlayer?, Any?) -> Unit

typealias PlaybackAction = (String, String) -> Unit
