// Stands for androidx.compose.ui.text.font.FontFamily (R8's v3.i_2); its companion's fields are short-named in
// declaration order (L Serif, M Monospace).
package v3

import androidx.compose.ui.text.font.FontFamily

typealias i_2 = FontFamily

val FontFamily.Companion.L: FontFamily get() = Serif
val FontFamily.Companion.M: FontFamily get() = Monospace
