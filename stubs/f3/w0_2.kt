// Stands for androidx.compose.ui.layout.LayoutCoordinatesKt (R8's f3.w0_2): e is boundsInRoot.
package f3

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

object w0_2 {
    @JvmStatic fun e(coordinates: LayoutCoordinates): Rect = coordinates.boundsInRoot()
}
