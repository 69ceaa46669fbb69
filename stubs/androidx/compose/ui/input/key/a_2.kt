// Stands for androidx.compose.ui.input.key.KeyInputModifierKt (R8's androidx.compose.ui.input.key.a_2): a is
// Modifier.onKeyEvent.
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, onKeyEvent: Any): Modifier = modifier.onKeyEvent(onKeyEvent as (KeyEvent) -> Boolean)
}
