// Stands for androidx.compose.foundation.lazy.grid.LazyGridItemScope (R8's e1.n_2), the receiver of grid item content.
package e1

typealias n_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
