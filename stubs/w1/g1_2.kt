// Stands for androidx.compose.runtime.ProvidedValue (R8's w1.g1_2).
package w1

typealias g1_2 = androidx.compose.runtime.ProvidedValue<*>
