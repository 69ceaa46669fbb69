// Stands for androidx.compose.ui.text.font.FontWeight (R8's v3.s_2); its companion's fields are short-named in
// declaration order (S SemiBold, T Bold).
package v3

import androidx.compose.ui.text.font.FontWeight

typealias s_2 = FontWeight

val FontWeight.Companion.S: FontWeight get() = SemiBold
val FontWeight.Companion.T: FontWeight get() = Bold
