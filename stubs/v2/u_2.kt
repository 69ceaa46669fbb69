// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo (R8's v2.u_2).
package v2

typealias u_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
