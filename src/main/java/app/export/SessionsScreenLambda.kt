/*
 * The timeline's double tap (moved out of the R8 bag DeviceView, kind 6): hands 0.25 and the
 * tapped time to the zoom callback held in onSeek, read at tap time, so the window zooms in around
 * the tapped time.
 */
package app.export

import b3.h0
import o2.a
import o2.e
import app.alerts.timeAtPosition

class SessionsScreenLambda(
    val onSeek: androidx.compose.runtime.State<*>,
    val layoutNode: b3.l0_2,
    val rangeStart: w1.v0_2,
    val rangeEnd: w1.v0_2,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The time comes from the drag offset's x over the window and the upper 32 bits of h0,
        // the pointer scope's width.
        val dragOffset = value as o2.c_2
        (onSeek.value as Function2<Any?, Any?, Any?>).invoke(
            0.25,
            timeAtPosition(rangeStart, rangeEnd, o2.c_2.e(dragOffset.a), (layoutNode.h0 shr 32).toInt().toFloat()),
        )
        return Unit
    }
}
