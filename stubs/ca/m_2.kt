// Stands for kotlin.collections.CollectionsKt (R8 name ca.m_2): C0 is listOf(vararg).
package ca

object m_2 {
    @JvmStatic fun <T> C0(items: Array<out T>): List<T> = listOf(*items)
}
