// Stands for R8's p2.n0_2, a merge of androidx.compose.ui.graphics ColorKt and RectangleShapeKt: d(long) and c(int)
// are Color(...) as packed Long values, a is RectangleShape.
package p2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object n0_2 {
    @JvmField val a: Shape = RectangleShape

    @JvmStatic fun d(color: Long): Long = Color(color).value.toLong()
    @JvmStatic fun c(color: Int): Long = Color(color).value.toLong()
}
