/*
 * Turns each horizontal drag event into a state update chosen by the current DragTarget ordinal,
 * working in seconds on a timeline that runs from 0 to 86400. The clamped pointer x is stored in
 * progressRef, where the edge-scroll loop reads it every frame. The pointer's time comes from
 * timeAtPosition over the visible window.
 */
package app.alerts

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * Horizontal drag handler: depending on the current drag target it scrubs the playhead,
 * pans the visible window, or moves the selection start, end or the whole selection.
 */
internal class SeekActionHandler(
    private val scope: PointerInputScope,
    private val progressRef: Ref.FloatRef,
    private val timeState: MutableDoubleState,
    private val modeRef: Ref.ObjectRef<DragTarget>,
    private val onSelectionChange: State<(Double, Double) -> Unit>,
    private val selectionEnd: State<Double>,
    private val selectionStart: State<Double>,
    private val lastTimeRef: Ref.DoubleRef,
    private val positionState: MutableDoubleState,
    private val sinkState: Ref.DoubleRef,
    private val pixelState: MutableDoubleState
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        val view_size = scope.size.width.toFloat()
        // Clamping keeps the stored pointer position inside the view even when the finger leaves
        // it.
        val pointer_x = change.position.x.coerceIn(0.0f, view_size)
        progressRef.element = pointer_x
        val proposed_time = timeAtPosition(positionState, timeState, pointer_x, view_size)
        // Converts the pixel delta into seconds at the current zoom. With a 600-second span on a
        // 300-pixel view, a 15-pixel drag gives 600 * (15 / 300) = 30 seconds.
        val delta_time = timeState.doubleValue * (dragAmount / view_size)
        // Ordinals of DragTarget: 0 is None
        when (modeRef.element.ordinal) {
            0 -> Unit
            // Both ordinals move the playhead. The time is also written to sinkState so that drag
            // end can report it as the seek position.
            1, 2 -> {
                val clamped_time = proposed_time.coerceIn(0.0, 86400.0)
                sinkState.element = clamped_time
                pixelState.doubleValue = clamped_time
            }
            // Panning subtracts the delta so the content follows the finger. The upper bound keeps
            // the whole window inside the day.
            3 -> positionState.doubleValue =
                (positionState.doubleValue - delta_time).coerceIn(0.0, 86400.0 - timeState.doubleValue)
            // Handle moves pass the unclamped pointer time with the other end left unchanged.
            4 -> onSelectionChange.value(proposed_time, selectionEnd.value)
            5 -> onSelectionChange.value(selectionStart.value, proposed_time)
            // Shifts both ends by the time moved since the value held in lastTimeRef, then stores
            // the new time so that each event applies only its own increment.
            6 -> {
                val s = lastTimeRef
                val d = proposed_time - s.element
                onSelectionChange.value(selectionStart.value + d, selectionEnd.value + d)
                s.element = proposed_time
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
