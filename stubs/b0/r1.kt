// Stands for androidx.compose.ui.graphics.vector.PathBuilder (R8's b0.r1; the Int of the constructor is unused):
// `a` holds the nodes; the short members are the builder's commands (p and d carry R8's outlined constants).
package b0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class r1(@Suppress("UNUSED_PARAMETER") unused: Int) {
    private val path = PathBuilder()
    @JvmField val a = path.nodes as MutableList<PathNode>

    fun o(x: Float, y: Float) { path.moveTo(x, y) }
    fun p(dx: Float) { path.moveToRelative(dx, -2.0f) }
    fun m(x: Float, y: Float) { path.lineTo(x, y) }
    fun n(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun k(x: Float) { path.horizontalLineTo(x) }
    fun l(dx: Float) { path.horizontalLineToRelative(dx) }
    fun u(y: Float) { path.verticalLineTo(y) }
    fun v(dy: Float) { path.verticalLineToRelative(dy) }
    fun h(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun i(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun q(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun r(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun d(rx: Float, ry: Float, dx: Float, dy: Float, sweep: Boolean) { path.arcToRelative(rx, ry, 0f, false, sweep, dx, dy) }
    fun f() { path.close() }
}
