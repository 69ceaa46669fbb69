// Stands for androidx.compose.ui.focus.FocusRequesterModifierKt (R8's androidx.compose.ui.focus.a_2): a is
// Modifier.focusRequester.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
