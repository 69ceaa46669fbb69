/*
 * Handles input for a row of fields, with the constructor chosen by argument types fixing the
 * kind. Kind 0 reacts to a tap by storing the field index in one state and resetting a second
 * state. Kind 1 is a key handler that moves focus back on backspace.
 */
package viewer.ui

import o2.*
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class InputHandler private constructor(
    private val kind: Int,

    private val index: Int,
    private val state: Any?,
    private val focusState: Any?
) : Function1<Any?, Any?> {

    /**
     * Kind 0 constructor: state receives the index on each invoke, and focusState is overwritten
     * each time.
     */
    constructor(
        index: Int,
        state: MutableState<Any?>,
        focusState: MutableState<Any?>
    ) : this(0, index, state, focusState)

    /**
     * Kind 1 constructor: state is the list of field texts and focusState the list of
     * FocusRequesters, both indexed by field position.
     */
    constructor(
        state: ArrayList<*>,
        index: Int,
        focusState: List<*>
    ) : this(1, index, state, focusState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as o2.c_2
                (state as MutableState<Any?>).value = index
                (focusState as MutableState<Any?>).value = o2.c_2(0L)
                return Unit
            }

            else -> {
                val k = (p1 as KeyEvent)
                var f = false
                // Backspace in an empty field moves focus to the previous one
                if (k.key == Key.Backspace && k.type == KeyEventType.KeyDown) {
                    val values = state as ArrayList<*>
                    // index > 0 guards the first field, which has no previous field; for example,
                    // backspace in empty field 2 focuses field 1, while in a field with text it
                    // does nothing.
                    if ((values[index] as CharSequence).length == 0 && index > 0) {
                        val requesters = focusState as List<*>
                        f = true
                        (requesters[index - 1] as FocusRequester).requestFocus()
                    }
                }
                // true marks the key event as consumed; other keys, key-up events and non-empty
                // fields return false so the default handling runs.
                return f
            }
        }

    }
}
