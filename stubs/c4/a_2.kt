// Stands for androidx.compose.ui.unit.Constraints' statics (R8's c4.a_2): g(packed) is maxHeight, as the Float the
// callers compare.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c4

import androidx.compose.ui.unit.Constraints

object a_2 {
    @JvmStatic fun g(constraints: Long): Float = Constraints(constraints).maxHeight.toFloat()
}
