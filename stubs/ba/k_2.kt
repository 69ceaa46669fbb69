// Stands for kotlin.Pair (R8's ba.k_2).
package ba

typealias k_2<A, B> = Pair<A, B>
