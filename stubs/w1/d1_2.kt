// Stands for androidx.compose.runtime.PersistentCompositionLocalMap (R8's w1.d1_2), which is internal: the
// composer's currentCompositionLocalMap is used through CompositionLocalMap.
package w1

typealias d1_2 = androidx.compose.runtime.CompositionLocalMap
