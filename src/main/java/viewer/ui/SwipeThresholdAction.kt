/*
 * Reads the shared drag offset once dragging has stopped, and fires one side's callback when the
 * offset reaches the threshold.
 */
package viewer.ui

import kotlin.jvm.internal.Ref
import app.player.ControlHandle

/** Runs when a drag ends and fires the left or right action once the drag passed the threshold. */
class SwipeThresholdAction(
    val dragState: ControlHandle,
    val offsetRef: Ref.FloatRef,
    val threshold: Float,
    val onSwipeLeft: (() -> Unit)?,
    val onSwipeRight: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        if (dragState.isOpen) return
        val offsetX = offsetRef.element
        when {
            // With threshold 160, an offset of -170 fires onSwipeLeft, while -100 fires neither
            // callback.
            offsetX <= -threshold -> onSwipeLeft?.invoke()
            offsetX >= threshold -> onSwipeRight?.invoke()
        }
    }
}
