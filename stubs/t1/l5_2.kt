// Stands for androidx.compose.material3.TextFieldColors (R8's t1.l5_2).
package t1

typealias l5_2 = androidx.compose.material3.TextFieldColors
