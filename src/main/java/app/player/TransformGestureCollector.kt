/*
 * Turns raw pointer events into either a pinch transform or a one-finger drag on a ControlHandle.
 * After the first down, each Main-pass event is sorted by how many pointers are pressed. Once two
 * or more are down, the gesture stays a transform for good: centroid changes feed onTransform and
 * every change is consumed. Otherwise a single finger, while the handle is active, moves the
 * handle's offsets after it passes the touch slop. The loop ends when no pointer is pressed.
 */
package app.player

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import kotlin.math.absoluteValue

class TransformGestureCollector(
    private val handle: ControlHandle,
    private val touchSlop: Float
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // Passing requireUnconsumed = false lets the gesture start even if another handler already
        // consumed the down event.
        awaitFirstDown(requireUnconsumed = false)

        // A mode of 0 means the drag has not passed the slop yet; 1 means deltas move the handle.
        var mode = 0
        var hasPanDirection = false
        var accumulatedPan = Offset.Zero

        while (true) {
            val state = awaitPointerEvent(PointerEventPass.Main)
            val changes = state.changes
            val pressed = changes.count { it.pressed }

            // Once a second finger is down, the gesture stays a transform gesture.
            if (pressed >= 2) {
                hasPanDirection = true
            }

            if (hasPanDirection) {
                if (pressed >= 2) {
                    // Zoom is the ratio of the current to the previous centroid size.
                    val spanX = state.calculateCentroidSize(useCurrent = true)
                    val spanY = state.calculateCentroidSize(useCurrent = false)
                    // If the span grows from 100 to 150 px, zoom is 1.5; a zero span on either
                    // side gives 1, so there is no division by zero and no zoom of zero.
                    val zoom = if (spanX == 0f || spanY == 0f) 1f else spanX / spanY
                    val centroidX = state.calculateCentroid(useCurrent = true)
                    val pan = if (centroidX == Offset.Unspecified) Offset.Zero else
                        centroidX - state.calculateCentroid(useCurrent = false)
                    val centroid = state.calculateCentroid(useCurrent = true)

                    handle.onTransform(zoom, pan, centroid)
                }

                // Every change is consumed even when fewer than two fingers remain, so lifting one
                // finger never turns the transform into a drag.
                changes.forEach { it.consume() }
            } else if (handle.isActive() && pressed == 1) {
                val pointer = changes.first { it.pressed }
                val delta = pointer.positionChangeIgnoreConsumed()

                // Single-finger drags only start moving once they pass the touch slop.
                if (mode == 0) {
                    // With a touchSlop of 8, deltas of (5,0) then (4,0) sum to x = 9, so mode
                    // becomes 1 on the second event, and that event's delta is applied as well.
                    accumulatedPan = accumulatedPan + delta
                    val absX = accumulatedPan.x.absoluteValue
                    val absY = accumulatedPan.y.absoluteValue
                    if (absX > touchSlop || absY > touchSlop) {
                        mode = 1
                    }
                }

                if (mode != 0) {
                    if (handle.isActive()) {
                        handle.offsetX = handle.offsetX + delta.x
                        handle.offsetY = handle.offsetY + delta.y
                        // finishDrag runs after every moved event, not once at the end of the
                        // gesture.
                        handle.finishDrag()
                    }
                    pointer.consume()
                }
            }

            if (!changes.any { it.pressed }) {
                break
            }
        }
    }
}
