/* Stands for kotlin.collections.ArraysKt (R8 name ca.k_2): L0 is firstOrNull. */
package ca

object k_2 {
    @JvmStatic fun <T> L0(items: Array<out T>): T? = items.firstOrNull()
}
