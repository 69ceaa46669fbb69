// Stands for androidx.compose.ui.graphics.SolidColor (R8's p2.u0_2), made from a packed colour; brush is the real one.
package p2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class u0_2(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}
