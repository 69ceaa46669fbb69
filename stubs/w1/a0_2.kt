// Stands for androidx.compose.runtime.DerivedState (R8's w1.a0_2), which is internal: the State that derivedStateOf
// gives is used through State.
package w1

typealias a0_2<T> = androidx.compose.runtime.State<T>
