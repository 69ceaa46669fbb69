// Stands for kotlin.Unit (R8's ba.b0_2, here under app.util.coroutine): `a` is Unit.INSTANCE.
package app.util.coroutine

object b0_2 {
    @JvmField val a: Unit = Unit
}
