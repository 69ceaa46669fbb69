/*
 * Writes one incoming value into stateA and sets stateB in the same call. caseIndex picks the
 * value type, any trimming, and stateB's new value. Case 13 (one state) stores the value as it is.
 */
package app.export

import androidx.compose.runtime.MutableState
import app.player.AppTaskKind
import net.torravan.dideban.viewer.data.SavedView

class StateSetterLambda(val caseIndex: Int, val stateA: MutableState<Any?>, val stateB: MutableState<Any?>) : oa.c_2 {
    constructor(state: MutableState<Any?>, caseIndex: Int) : this(caseIndex, state, state)

    override fun k(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // A true stateA is simply switched off; only a false one records a tap through
                // ExportScreen with both states.
                if (stateA.value as Boolean) stateA.value = false else recordTap(stateA as MutableState<Boolean>, stateB as MutableState<Long>) }
            1 -> {
                val kind = value as AppTaskKind
                stateA.value = kind
                stateB.value = false
            }
            2 -> {
                val view = value as SavedView
                stateA.value = view
                stateB.value = true
            }
            3 -> {
                val text = value as String
                // Trims before cutting to 64 characters, so "  cam 1  " is stored as "cam 1", and
                // clears stateB to null.
                stateA.value = text.trim().take(64)
                stateB.value = null
            }
            4 -> {
                val text = value as String
                // Unlike case 3, this keeps surrounding spaces and allows up to 128 characters.
                stateA.value = text.take(128)
                stateB.value = null
            }
            5 -> {
                val flag = value as Boolean
                stateA.value = flag
                stateB.value = true
            }
            6 -> {
                val format = value as String
                stateA.value = format
                stateB.value = false
            }
            7 -> {
                val kind = value as AppTaskKind
                stateA.value = kind
                stateB.value = false
            }
            13 -> stateA.value = value
            else -> {
                val kind = value as AppTaskKind
                stateA.value = kind
                stateB.value = false
            }
        }
        return Unit
    }
}
