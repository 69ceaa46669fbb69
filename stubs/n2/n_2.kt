// Stands for androidx.compose.ui.focus.FocusRequester (R8's n2.n_2): b() is requestFocus().
package n2

import androidx.compose.ui.focus.FocusRequester

typealias n_2 = FocusRequester

fun FocusRequester.b() = requestFocus()
