/*
 * Fills a lazy grid with count items, one for each index from 0 until count, each drawn by
 * GridCellContent, which receives every callback and shared state of the grid. The index list is
 * built once per invocation and shared by the key lambda, the content-type lambda and the cell, so
 * all three see the same positions.
 */
package viewer.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import app.ui2.KeyMapper
import app.ui3.IndexedListLambda

class LazyGridContent(
    private val count: Int,
    private val itemContent: Function1<Any?, Any?>,
    private val columns: Int,
    private val itemKey: Function1<Any?, Any?>,
    private val spacing: Float,
    private val onSelect: Function2<Any?, Any?, Unit>,
    private val selectedIndex: Function1<Any?, Any?>,
    private val focusIndex: MutableState<Int>,
    private val query: MutableState<String>,
    private val footer: MutableState<Any?>,
    private val onAction: Function1<Any?, Any?>,
    private val expanded: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val grid = p1 as LazyGridScope
        // A count of zero or less gives an empty list, so the grid gets no items.
        val columnIndices = (0..<count).toMutableList()
        val keyMapper = KeyMapper(4)
        val size = columnIndices.size
        val key = IndexedListLambda(keyMapper, columnIndices)
        val contentType = IndexedListLambda(6, columnIndices)
        val cell = GridCellContent(
            columnIndices,
            itemContent,
            columns,
            itemKey,
            spacing,
            count,
            onSelect,
            selectedIndex,
            focusIndex,
            query,
            footer,
            onAction,
            expanded
        )
        // size equals count here, because the list holds exactly 0 until count.
        grid.items(
            count = size,
            key = key,
            contentType = contentType,
            itemContent = e2.b_2(699646206, cell, true)
        )
        return Unit
    }
}
