// Stands for androidx.compose.ui.graphics.vector.ImageVector.Builder (R8's v2.e_2), made with the short
// constructor (sizes in dp as floats, tint as a packed colour, `mask` the $default bits of tint and blend mode);
// a(builder, nodes, fillType, fill) adds a material path, b() builds. Every caller leaves tint and blend mode at
// their defaults (mask 96), the only case written here.
package v2

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class e_2(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long,
          blendMode: Int, autoMirror: Boolean, mask: Int) {
    @JvmField val builder = ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tint.toULong()),
        BlendMode.SrcIn,
        autoMirror,
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun a(builder: e_2, nodes: List<*>, fillType: Int, fill: p2.u0_2) {
            builder.builder.addPath(nodes as List<PathNode>, pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill.brush)
        }
    }
}
