/* Stands for kotlin.Unit (R8 name ba.b0_2): a is Unit.INSTANCE. */
package ba

object b0_2 {
    @JvmField val a: Unit = Unit
}
