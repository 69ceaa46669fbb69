/*
 * Supplies the item block for a lazy list or a lazy grid. It is invoked with the layout's scope
 * and registers one item per entry in items, each with key and content lambdas and a composable
 * body built by ServerListContent. The two constructors pick the layout and store their arguments
 * in shared untyped fields; invoke casts them back by variant, so what a field holds depends on
 * which constructor ran.
 */
package viewer.ui

import app.ui2.KeyMapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.util.handler.ItemKeyLambda
import app.ui3.IndexedListLambda
import app.tree.ListActionLambda

/** Device list body for the LazyColumn (variant 0) and LazyVerticalGrid (variant 1) layouts. */
class DeviceListContent : (Any?) -> Unit {
    /**
     * 0 when built for LazyListScope, 1 for LazyGridScope; each constructor sets it and invoke
     * branches on it.
     */
    val variant: Int
    val items: List<*>
    /**
     * Holds the second constructor argument, whose type differs between the two variants.
     */
    val enabled: Any?
    val trailing: Boolean
    /**
     * A Function1 in the grid variant, handed to ServerListContent; a MutableState in the list
     * variant.
     */
    val state: Any?

    constructor(items: ArrayList<*>, enabled: Function1<*, *>, trailing: Boolean, state: Function1<*, *>) {
        variant = 1
        this.items = items
        this.enabled = enabled
        this.trailing = trailing
        this.state = state
    }

    /**
     * ServerListContent receives these arguments in a different order than in the grid variant.
     */
    constructor(items: List<*>, enabled: g2.s_2<Any?>, state: MutableState<*>, trailing: Boolean) {
        variant = 0
        this.items = items
        this.enabled = enabled
        this.state = state
        this.trailing = trailing
    }

    override fun invoke(dsl: Any?) {
        when (variant) {
            0 -> {
                val focus = enabled as g2.s_2
                val selection = state as MutableState<*>
                val androidHeader = dsl as LazyListScope
                val keyMapper = KeyMapper(8)
                val list = items
                // The count is the full list size, so every entry becomes one item.
                val count = list.size
                // The key, content and item lambdas all share this same list instance, so a given
                // index resolves to the same entry in each of them.
                val key = ItemKeyLambda(10, keyMapper, list)
                val content = IndexedListLambda(4, list)
                val itemContent = ServerListContent(list, focus, selection, trailing)
                androidHeader.items(count, key, content, composableLambdaInstance(-632812321, true, itemContent))
            }
            else -> {
                val list = items as ArrayList<*>
                val onSelect = enabled as Function1<*, *>
                val onAction = state as Function1<*, *>
                val otherHeader = dsl as LazyGridScope
                val keyMapper = KeyMapper(17)
                val count = list.size
                val key = ItemKeyLambda(16, keyMapper, list)
                val content = ListActionLambda(3, list)
                val itemContent = ServerListContent(list, onSelect, trailing, onAction)
                otherHeader.items(count, key, content, composableLambdaInstance(699646206, true, itemContent))
            }
        }
    }
}
