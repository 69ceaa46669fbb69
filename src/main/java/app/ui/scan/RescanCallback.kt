/*
 * The scan panel's rescan button: counts the rescan trigger up once per tap, which starts a new
 * LAN scan (the screen runs one per value of the trigger).
 */
package app.ui.scan

import w1.x0_2

class RescanCallback(private val trigger: x0_2, private val kind: Int) : oa.a_2 {
    override fun d(): Any {
        trigger.intValue += 1
        return Unit
    }
}
