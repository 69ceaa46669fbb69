/*
 * Reacts to a (focused, visible keys) pair by trimming the selection to the visible keys. When not
 * focused, it prefetches the next three rows and then adds up to eight visible keys to the
 * selection one at a time.
 */
package viewer.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewSelectionSync(
    private val layoutState: LazyGridState,
    private val keys: ArrayList<String>,
    private val columns: Int,
    private val scope: CoroutineScope,
    private val selectedKeys: MutableState<Set<String>>,
) : suspend (Pair<Boolean, List<String>>) -> Unit {
    override suspend fun invoke(pair: Pair<Boolean, List<String>>) {
        val focused = pair.first
        val visible = pair.second
        selectedKeys.value = selectedKeys.value.filter { it in visible }.toSet()
        if (!focused) {
            // If nothing is laid out the index is -1, so drop(0) prefetches from the start. With 3
            // columns and last index 5, keys 6 through 14 are prefetched.
            val lastIndex = layoutState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Warm up the rows that follow the visible range.
            val prefetch =
                keys
                    .drop(lastIndex + 1)
                    .take(columns * 3)
            // Prefetching runs in its own coroutine, so the staged reveal below does not wait for
            // it.
            scope.launch {
                prefetchPreviews(prefetch)
            }
            delay(250)
            // Reveal the visible cameras one after another.
            val current = LinkedHashSet(selectedKeys.value)
            for (key in visible.take(8)) {
                // A new set is published for each added key so the state change is seen. The 120
                // ms pause applies only to keys that were not already selected.
                if (current.add(key)) {
                    selectedKeys.value = current.toSet()
                    delay(120)
                }
            }
        }
    }
}
