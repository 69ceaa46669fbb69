// Stands for androidx.compose.ui.Modifier (R8's i2.q_2); k(other) is then(other).
package i2

import androidx.compose.ui.Modifier

typealias q_2 = Modifier

fun Modifier.k(other: Modifier): Modifier = then(other)
