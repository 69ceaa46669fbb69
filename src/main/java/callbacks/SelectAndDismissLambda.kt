/*
 * A views-menu item's click (FeedContentLambda variant 0: options kind 5, device views kind 6; a saved view's is SavedViewSelectAction):
 * closes the menu, then hands the item to the callback.
 */
package callbacks

import androidx.compose.runtime.MutableState

class SelectAndDismissLambda(
    private val callback: oa.c_2?,
    private val item: Any?,
    private val menuOpen: MutableState<Any?>?,
    private val kind: Int,
) : oa.a_2 {
    override fun d(): Any {
        menuOpen?.value = false
        callback?.k(item)
        return Unit
    }
}
