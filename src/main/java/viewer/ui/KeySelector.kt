/*
 * Kind 0 selects the first slot assigned to the given key. Other kinds move the focused slot by
 * the given step and wrap around, doing nothing without focus or with fewer than two slots.
 */
package viewer.ui

import androidx.compose.runtime.MutableState

class KeySelector(
    private val slots: ArrayList<Int>,
    private val onSelect: (Int) -> Unit,
    private val state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            slots.firstOrNull {
                (state.value as LiveUiState).assignments[it] == value as String
            }?.let(onSelect)
            return
        }
        val focused = (state.value as Int?) ?: return
        val index = slots.indexOf(focused)
        if (index < 0 || slots.size < 2) return
        // Adding the size keeps small negative steps non-negative. With four slots, index 0 and
        // step -1 give (4-1)%4=3.
        onSelect(slots[(slots.size + (index + (value as Int))) % slots.size])
    }
}
