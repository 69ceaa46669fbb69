// Stands for androidx.compose.foundation.lazy.grid.LazyGridState (R8's e1.z_2).
package e1

typealias z_2 = androidx.compose.foundation.lazy.grid.LazyGridState
