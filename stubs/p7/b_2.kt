// Stands for R8's p7.b_2, a bag of material-icons getters (each icon fits its callers' label) and TransformGestureDetectorKt:
// n(event, useCurrent) is calculateCentroid, packed as R8 keeps an Offset (x in the high 32 bits), o is calculateCentroidSize.
package p7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEvent

object b_2 {
    @JvmStatic fun v(): ImageVector = Icons.Filled.Folder // a folder row of the server tree
    @JvmStatic fun x(): ImageVector = Icons.Filled.QrCode // "لینک و کد QR"
    @JvmStatic fun n(event: PointerEvent, useCurrent: Boolean): Long = event.calculateCentroid(useCurrent).let {
        (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xffffffffL)
    }
    @JvmStatic fun o(event: PointerEvent, useCurrent: Boolean): Float = event.calculateCentroidSize(useCurrent)
}
