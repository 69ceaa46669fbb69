// Stands for androidx.compose.ui.graphics.vector.PathNode.ArcTo (R8's v2.i_2).
package v2

typealias i_2 = androidx.compose.ui.graphics.vector.PathNode.ArcTo
