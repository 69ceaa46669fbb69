/*
 * y0 adds this node to its requester's requests and z0 removes it, and with no requester both do
 * nothing.
 */
package app.relocation

import i2.p_2

/**
 * Modifier node that registers itself in its [BringIntoViewRequestQueue] when attached
 * and removes itself when detached.
 */
internal class BringIntoViewRequestNode : p_2() {
    @JvmField
    var requester: BringIntoViewRequestQueue? = null
    override fun v0(): Boolean = false

    override fun y0() {
        val requester = requester
        // Remove before adding so the node is registered only once
        requester?.requests?.m(this)
        requester?.requests?.b(this)
        this.requester = requester
    }

    override fun z0() {
        val requester = requester
        // Only removal happens here, and requester stays set, so a later y0 adds the node to the
        // same requests again.
        requester?.requests?.m(this)
    }
}
