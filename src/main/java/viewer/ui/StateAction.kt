/*
 * Wraps an action and a state into one callback whose behaviour is picked by kind. Kinds 0 and 1
 * run the action on the argument and then update the state, returning Unit. Other kinds read a
 * string from LiveUiState items at the given index, pass it to the action and return the
 * LiveStreamItem that results.
 */
package viewer.ui

import androidx.compose.runtime.MutableState
import player.PlayerSelection

class StateAction(
    private val action: Function1<Any?, Any?>,
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {

    constructor(
        state: MutableState<Any?>,
        action: Function1<Any?, Any?>,
        kind: Int
    ) : this(action, state, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                action.invoke(p1 as Int)
                // Kind 0 counts calls by adding one to an integer state, so the state must hold an
                // Int or the cast throws.
                state.value = (state.value as Int) + 1
                return Unit
            }

            1 -> {
                action.invoke(p1 as PlayerSelection)
                // Kind 1 always resets the state to false after the action runs.
                state.value = false
                return Unit
            }

            2 -> {
                // A null entry at the index skips the action and returns null, and an index out of
                // range throws; kind 2 and the other kinds behave the same.
                val k = ((state.value as LiveUiState).items[(p1 as Int)] as String?)?.let {
                    action.invoke(it) as LiveStreamItem?
                }
                return k
            }

            else -> return ((state.value as LiveUiState).items[(p1 as Int)] as String?)?.let {
                action.invoke(
                    it
                ) as LiveStreamItem?
            }
        }

    }
}
