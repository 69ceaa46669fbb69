// Stands for androidx.compose.ui.text.input.PasswordVisualTransformation (R8's w3.u_2).
package w3

typealias u_2 = androidx.compose.ui.text.input.PasswordVisualTransformation
