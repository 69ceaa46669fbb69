// Stands for androidx.compose.runtime.ProvidableCompositionLocal (R8's w1.d2_2).
package w1

typealias d2_2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
