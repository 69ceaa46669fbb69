// Stands for androidx.compose.foundation.lazy.LazyItemScopeImpl (R8's d1.c_2), the item scope that item content
// receives: typed as its public interface LazyItemScope.
package d1

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
