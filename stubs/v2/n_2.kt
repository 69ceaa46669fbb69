// Stands for androidx.compose.ui.graphics.vector.PathNode.MoveTo (R8's v2.n_2).
package v2

typealias n_2 = androidx.compose.ui.graphics.vector.PathNode.MoveTo
