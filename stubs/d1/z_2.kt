// Stands for androidx.compose.foundation.lazy.LazyListState (R8's d1.z_2).
package d1

typealias z_2 = androidx.compose.foundation.lazy.LazyListState
