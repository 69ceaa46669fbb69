// Stands for androidx.compose.ui.Modifier.Node (R8's i2.p_2).
package i2

typealias p_2 = androidx.compose.ui.Modifier.Node
