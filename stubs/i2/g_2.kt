// Stands for androidx.compose.ui.Alignment.Horizontal (R8's i2.g_2).
package i2

typealias g_2 = androidx.compose.ui.Alignment.Horizontal
