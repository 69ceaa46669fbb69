// Stands for androidx.compose.ui.text.style.TextAlign's constructor (R8's b4.i_2, the boxed TextAlign):
// b4.i_2(n) is TextAlign(n) (1 Left ... 6 End). As a type, callers name TextAlign itself.
package b4

import androidx.compose.ui.text.style.TextAlign

fun i_2(value: Int): TextAlign =
    listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End)[value - 1]
