// Stands for androidx.compose.foundation.interaction.MutableInteractionSourceImpl (R8's b1.k_2): b1.k_2() makes one.
package b1

import androidx.compose.foundation.interaction.MutableInteractionSource

typealias k_2 = MutableInteractionSource

fun k_2(): MutableInteractionSource = MutableInteractionSource()
