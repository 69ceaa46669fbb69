// Stands for androidx.compose.foundation.layout.RowScope (R8's c1.o1).
package c1

typealias o1 = androidx.compose.foundation.layout.RowScope
