// Stands for androidx.compose.runtime.DisposableEffectResult (R8's w1.c0_2).
package w1

typealias c0_2 = androidx.compose.runtime.DisposableEffectResult
