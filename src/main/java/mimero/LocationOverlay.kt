/*
 * Keeps a handle found through h3.f_2.s. L replaces it, calling b() on the old one, only while
 * targetVisible is true. A0 releases it.
 */
package mimero

import kotlin.jvm.internal.Ref

class LocationOverlay : i2.p_2(), h3.l_2, h3.c1_2 {

    var targetVisible: Boolean = false
    var handle: f1.h0_2? = null

    override fun L() {
        val holder = Ref.ObjectRef<f1.h0_2?>()
        val holderRef = holder
        h3.f_2.s(this, e1.m_2(21, holder, this))
        val newHandle = holderRef.element
        if (targetVisible) {
            handle?.b()
            newHandle?.a()
            handle = newHandle
        }
    }

    override fun v0(): Boolean = false

    override fun A0() {
        handle?.b()
        handle = null
    }
}
