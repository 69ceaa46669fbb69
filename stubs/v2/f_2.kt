// Stands for androidx.compose.ui.graphics.vector.ImageVector (R8's v2.f_2).
package v2

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
