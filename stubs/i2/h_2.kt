// Stands for androidx.compose.ui.Alignment.Vertical (R8's i2.h_2).
package i2

typealias h_2 = androidx.compose.ui.Alignment.Vertical
