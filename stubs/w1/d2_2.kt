// Stands for androidx.compose.runtime.ProvidableCompositionLocal (R8's w1.d2_2); a(value) is provides.
package w1

import androidx.compose.runtime.ProvidedValue

typealias d2_2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>

fun <T> d2_2<T>.a(value: T): ProvidedValue<T> = provides(value)
