// Stands for kotlin.collections.CollectionsKt (R8's ca.n_2): H0 is collectionSizeOrDefault.
package ca

object n_2 {
    @JvmStatic fun H0(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
