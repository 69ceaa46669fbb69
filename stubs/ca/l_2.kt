/*
 * Stands for kotlin.collections.CollectionsKt (R8 name ca.l_2): m1 is toList, S0 first, c1 lastOrNull, e1 plus,
 * Q0 drop, a1 joinToString$default with only the separator given.
 */
package ca

object l_2 {
    @JvmStatic fun <T> m1(items: Iterable<T>): List<T> = items.toList()
    @JvmStatic fun <T> S0(items: List<T>): T = items.first()
    @JvmStatic fun <T> c1(items: List<T>): T? = items.lastOrNull()
    @JvmStatic fun <T> e1(items: Collection<T>, element: T): List<T> = items + element
    @JvmStatic fun <T> Q0(items: Iterable<T>, n: Int): List<T> = items.drop(n)
    @JvmStatic fun a1(items: Iterable<*>, separator: CharSequence, prefix: Any?, postfix: Any?, transform: Any?,
                      default: Int): String = items.joinToString(separator)
}
