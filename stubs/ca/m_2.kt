// Stands for kotlin.collections' ArraysKt/CollectionsKt (R8's ca.m_2): C0 is listOf(vararg), B0 is lastIndex.
package ca

object m_2 {
    @JvmStatic fun <T> C0(elements: Array<out T>): List<T> = elements.asList()
    @JvmStatic fun B0(list: List<*>): Int = list.lastIndex
}
