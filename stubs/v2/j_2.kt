// Stands for androidx.compose.ui.graphics.vector.PathNode.Close's holder (R8's v2.j_2): c is PathNode.Close.
package v2

import androidx.compose.ui.graphics.vector.PathNode

object j_2 {
    @JvmField val c: PathNode = PathNode.Close
}
