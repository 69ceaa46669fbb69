/*
 * Acts as a suspend block whose behaviour is fixed by kind when it is built. Kind 0 installs tap
 * detection that builds a ViewTapHandler from the stored values. Any other kind watches grid state
 * through a snapshot flow and passes each value to a VisibleItemsCollector.
 */
package viewer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.PointerInputScope
import app.grid.GridStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspend blocks of the view grid, selected by [kind]:
 * 0 handles taps on a tile, any other value follows the grid state.
 */
internal class PageLoadCoroutine(
    private val label: Any?,
    private val result: Any?,
    private val pageIndex: Int,
    private val first: Any?,
    private val kind: Int
) : suspend (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any) {
        // The receiver is cast to the scope that the chosen branch needs, so passing the wrong
        // receiver for a kind throws ClassCastException.
        if (kind == 0) {
            (receiver as PointerInputScope).detectTapGestures(
                onTap = ViewTapHandler(label as ViewItem, result as (ViewItem) -> Unit, pageIndex, first as (Int) -> Unit)
            )
        } else {
            val gridState = label as e1.z_2
            val items = result as ArrayList<Any?>
            // Re-reads the grid state on every snapshot change and handles only the newest value
            snapshotFlow(GridStateReader(10, gridState, items)).collectLatest(
                VisibleItemsCollector(gridState, items, pageIndex, receiver as CoroutineScope, first as MutableState<Any?>)
            )
        }
    }
}
