// Stands for androidx.compose.foundation.layout.PaddingValues (R8's c1.g1_2).
package c1

typealias g1_2 = androidx.compose.foundation.layout.PaddingValues
