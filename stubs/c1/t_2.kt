// Stands for androidx.compose.foundation.layout.BoxScope (R8's c1.t_2, named between BoxKt c1.p_2 and ColumnKt c1.w_2
// in R8's order), the receiver of a Box's content.
package c1

typealias t_2 = androidx.compose.foundation.layout.BoxScope
