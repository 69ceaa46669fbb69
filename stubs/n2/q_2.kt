// Stands for androidx.compose.ui.focus.FocusState (R8's n2.q_2): a() is isFocused.
package n2

import androidx.compose.ui.focus.FocusState

typealias q_2 = FocusState

fun FocusState.a(): Boolean = isFocused
