// Stands for androidx.compose.foundation.layout.Arrangement (R8's c1.i_2): a Start, b End, c Top, d Center.
package c1

import androidx.compose.foundation.layout.Arrangement

object i_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.HorizontalOrVertical = Arrangement.Center
}
