/* Stands for kotlin.collections.CollectionsKt (R8 name ca.l_2): m1 is toList. */
package ca

object l_2 {
    @JvmStatic fun <T> m1(items: Iterable<T>): List<T> = items.toList()
}
