// Stands for kotlin.collections.EmptyList (R8's ca.u_2): L is its instance.
package ca

object u_2 {
    @JvmField val L: List<Nothing> = emptyList()
}
