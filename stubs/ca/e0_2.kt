// Stands for kotlin.collections.SetsKt (R8's ca.e0_2): N(set, elements) is set + elements.
package ca

object e0_2 {
    @JvmStatic fun <T> N(set: Set<T>, elements: Iterable<T>): Set<T> = set + elements
}
