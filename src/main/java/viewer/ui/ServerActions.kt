/*
 * Kind 0 stores the argument in a map at index, and kind 1 moves focus to the next requester. Any
 * other kind returns a ServerStoreState copy in which the server whose id equals holder becomes a
 * cloud connection whose port is index.
 */
package viewer.ui

import androidx.compose.ui.focus.FocusRequester
import net.torravan.dideban.viewer.data.ServerStoreState

class ServerActions(
    private val holder: Any,
    private val index: Int,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * This constructor fixes kind 1 and places the requester list in holder.
     */
    constructor(index: Int, focusRequesters: List<FocusRequester>) : this(focusRequesters, index, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> (holder as MutableMap<Int, Any?>).set(index, p1)
            1 -> {
                // Focus moves at most to requester 3, so the list needs four entries. At index 3
                // nothing happens.
                if (index < 3) {
                    (holder as List<FocusRequester>)[index + 1].requestFocus()
                }
                Unit
            }
            else -> {
                val state = p1 as ServerStoreState
                state.copy(
                    servers =
                        state.servers.map {
                            if (it.id == (holder as String)) {
                                it.copy(
                                    connectionType = "cloud",
                                    port = index
                                )
                            } else it
                        },
                )
            }
        }
}
