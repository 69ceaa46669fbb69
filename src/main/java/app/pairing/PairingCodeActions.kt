/*
 * The handlers of the pairing code's four fields (PairingCodeFields; R8's lambdas, whose bodies are not in the
 * checkout): an edit puts the field's new text in its place among the four segments and hands the whole code on (a
 * pasted code fills the fields after it), moving on once the field holds its four characters; the keyboard's next
 * action moves to the next field, its done action submits; a backspace in an empty field goes back to the one before.
 */
package app.pairing

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import net.torravan.dideban.viewer.data.patika.PatikaCodes

class PairingCodeLambda(val digits: List<*>, val index: Int, val onCodeChange: Function1<*, *>, val focusRequesters: List<*>) :
    (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        val value = PatikaCodes.normalizeCode(text)
        val code = digits.take(index).joinToString("") + value + digits.drop(index + 1).joinToString("")
        (onCodeChange as (String) -> Unit)(code)
        if (value.length >= 4 && index < 3) (focusRequesters[index + 1] as FocusRequester).requestFocus()
    }
}

class FocusNextLambda(val index: Int, val focusRequesters: List<*>) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        if (index < 3) (focusRequesters[index + 1] as FocusRequester).requestFocus()
    }
}

class CodeDoneAction(val onComplete: () -> Unit, val kind: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) = onComplete()
}

class CodeKeyLambda(val digits: List<*>, val index: Int, val focusRequesters: List<*>) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown || event.key != Key.Backspace || index == 0 || digits[index] != "") return false
        (focusRequesters[index - 1] as FocusRequester).requestFocus()
        return true
    }
}
