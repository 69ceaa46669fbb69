// Stands for androidx.compose.ui.graphics.vector.PathNode.LineTo (R8's v2.m_2).
package v2

typealias m_2 = androidx.compose.ui.graphics.vector.PathNode.LineTo
