// Stands for androidx.compose.ui.graphics.vector.PathNode.HorizontalTo (R8's v2.z_2).
package v2

typealias z_2 = androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
