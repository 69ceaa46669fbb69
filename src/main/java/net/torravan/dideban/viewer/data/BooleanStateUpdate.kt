/*
 * Sets one boolean store field to flag: kind 0 sets tourCompleted (the one boolean field that no other
 * update sets), and any other kind sets showTileOverlay.
 */
package net.torravan.dideban.viewer.data

class BooleanStateUpdate(val kind: Int, val flag: Boolean) : (ServerStoreState) -> ServerStoreState {
    override fun invoke(state: ServerStoreState): ServerStoreState {
        return when (kind) {
            0 -> state.copy(tourCompleted = flag)
            else -> state.copy(showTileOverlay = flag)
        }
    }
}
