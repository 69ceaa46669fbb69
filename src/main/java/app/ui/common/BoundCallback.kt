/*
 * A click that hands its bound value to a one-argument callback (the scan panel binds each
 * discovered server's card to onSelect; as UiCallback kind 11 does).
 */
package app.ui.common

class BoundCallback(private val kind: Int, private val callback: oa.c_2, private val value: Any?) : oa.a_2 {
    override fun d(): Any? = callback.k(value)
}
