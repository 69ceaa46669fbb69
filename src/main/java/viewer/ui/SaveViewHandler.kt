/*
 * Builds a SavedView from the edited layout and applies it at once while it is stored in the
 * background. The selected view's id is reused, so saving overwrites it, and a new random UUID is
 * used only when nothing is selected.
 */
package viewer.ui

import androidx.compose.runtime.MutableState
import java.util.LinkedHashSet
import java.util.UUID
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import net.torravan.dideban.viewer.data.SavedView

class SaveViewHandler(
    private val viewModel: MainViewModel,
    private val selectedView: MutableState<SavedView?>,
    private val isSaving: MutableState<Boolean>
) : (String, List<String>, Int) -> Unit {
    override fun invoke(name: String, keys: List<String>, slotCount: Int) {
        val oldId = selectedView.value?.id
        val state = viewModel.state.value
        val server = state.server
        if (server != null) {
            // Only the first slotCount keys are kept. For example, five keys with slotCount 4 give
            // the map {0,1,2,3}.
            val view =
                SavedView(
                    oldId ?: UUID.randomUUID().toString(),
                    name.trim(),
                    server.id,
                    state.servers.mapTo(LinkedHashSet()) { it.id },
                    slotCount,
                    keys.take(slotCount).mapIndexed { i, key -> i to key }.toMap(),
                )
            // Storing is launched asynchronously and applyView runs right after, so the screen
            // does not wait for the write to finish.
            viewModel.viewModelScope.launch {
                viewModel.persistView(view)
            }
            viewModel.applyView(view)
        }
        // The saving flag is cleared even when no server is set, in which case nothing is saved.
        isSaving.value = false
    }
}
