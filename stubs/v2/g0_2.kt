// Stands for androidx.compose.ui.graphics.vector.VectorKt (R8's v2.g0_2): a is DefaultFillType.
package v2

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

object g0_2 {
    @JvmField val a: Int = if (DefaultFillType == PathFillType.EvenOdd) 1 else 0
}
