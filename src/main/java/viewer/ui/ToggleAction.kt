/*
 * One callable whose behaviour is fixed by the constructor used. Kind 0 flips a slot's quality,
 * kind 1 steps a drag and select state, and kind 2 builds an array of serial descriptors. Fields
 * are stored as Any and cast back in invoke.
 */
package viewer.ui

import androidx.compose.runtime.MutableState
import kotlinx.serialization.descriptors.SerialDescriptor
import nb.*

class ToggleAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any,
    private val source: Any
) : () -> Any {
    constructor(count: Int, serialName: String, descriptor: nb.t_2) : this(2, count, descriptor, serialName)

    constructor(index: Int, dragging: MutableState<Boolean>, selected: MutableState<Int?>) :
        this(1, index, dragging, selected)

    constructor(qualities: MutableMap<Int, String>, index: Int, current: String) : this(0, index, qualities, current)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (kind) {
            // The value written is the opposite of the string captured at construction, not of
            // what the map now holds. Any value other than "high" becomes "high".
            0 -> {
                (target as MutableMap<Int, String>).set(
                    index,
                    if (source as String == "high") "low" else "high"
                )
                Unit
            }

            // The first call starts dragging. Calling again on the same index clears the selection
            // and ends dragging, and any other index becomes the selection.
            1 -> {
                val dragging = target as MutableState<Boolean>
                val selected = source as MutableState<Int?>
                if (!dragging.value) {
                    dragging.value = true
                } else if (selected.value == index) {
                    selected.value = null
                    dragging.value = false
                } else {
                    selected.value = index
                }
                Unit
            }
            else -> {
                val serialName = source as String
                val descriptor: nb.u0_2 = target as nb.t_2
                // Creates index descriptors, each named serialName, a dot and element i of
                // descriptor.e.
                Array<SerialDescriptor>(index) { i ->
                    a9.a_2.v(serialName + "." + descriptor.e[i], lb.i_2.q, arrayOf())
                }
            }
        }
}
