// Stands for androidx.compose.foundation.text.KeyboardActions (R8's j1.s0_2): j1.s0_2(onDone, onGo, onNext,
// onPrevious, mask) with the real $default mask; R8 removed onSearch and onSend, which every caller leaves out.
package j1

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions

@Suppress("UNCHECKED_CAST")
fun s0_2(onDone: Any?, onGo: Any?, onNext: Any?, onPrevious: Any?, mask: Int): KeyboardActions {
    fun action(bit: Int, value: Any?) = if (mask and (1 shl bit) != 0) null else value as (KeyboardActionScope.() -> Unit)?
    return KeyboardActions(action(0, onDone), action(1, onGo), action(2, onNext), action(3, onPrevious))
}
