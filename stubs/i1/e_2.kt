// Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt (R8's i1.e_2): b(size) is RoundedCornerShape
// of a dp size (a Float) or of a percent (an Int), c the four-corner dp form, a CircleShape.
package i1

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic fun b(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun b(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
    @JvmStatic fun c(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
}
