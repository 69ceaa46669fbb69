/*
 * Installs horizontal drag detection on the timeline and builds the four callbacks around one set
 * of Ref holders created per call. This lets start, drag, end and cancel share mutable state
 * without triggering recomposition. stateRef carries the drag target, progressRef the latest
 * pointer x, sinkState the pending seek time, lastDragTime the previous pointer time used when
 * moving a selection, and jobRef the job that the finish routine cancels.
 */
package app.alerts

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * Pointer input for the timeline row: wires the horizontal drag callbacks together with
 * the state they share during one gesture.
 */
internal suspend fun PointerInputScope.dragStart(
    resources: Density,
    viewStartState: MutableDoubleState,
    spanState: MutableDoubleState,
    selectionStart: State<Double>,
    selectionEnd: State<Double>,
    isEnded: Boolean,
    startInputState: State<*>,
    playheadState: MutableDoubleState,
    startEffectState: State<*>,
    onViewStartChange: State<(Double) -> Unit>,
    onSeek: State<(Double) -> Unit>,
    onSelectionChange: State<(Double, Double) -> Unit>
) {
    // The coroutineScope is passed to DragStartHandler as a scope for child work, and it does not
    // return until its children finish.
    coroutineScope {
        // Distances are converted from dp with the given density, so touch zones and speed scale
        // with screen density.
        val edgeZone = with(resources) { 30.dp.toPx() }
        val handleTouchRadius = with(resources) { 56.dp.toPx() }
        val maxScrollSpeed = with(resources) { 360.dp.toPx() }

        val stateRef = Ref.ObjectRef<DragTarget>().apply { element = DragTarget.None }
        val lastDragTime = Ref.DoubleRef()
        val sinkState = Ref.DoubleRef()
        val progressRef = Ref.FloatRef()
        val lastValue = Ref.DoubleRef()
        val jobRef = Ref.ObjectRef<Job?>()

        val onDragStart = PlayheadDragHandler(
            this@dragStart, viewStartState, spanState, progressRef, lastValue, lastDragTime,
            selectionStart, selectionEnd, stateRef, isEnded, edgeZone, startInputState,
            sinkState, playheadState, startEffectState, jobRef, this, handleTouchRadius, maxScrollSpeed
        )
        // End and cancel share all state and differ only in kind, 0 versus 1, which decides
        // whether a non-finite seek value is dropped.
        val onDragEnd = DeferredNotifier(jobRef, stateRef, viewStartState, lastValue, onViewStartChange, sinkState, onSeek, 0)
        val onDragCancel = DeferredNotifier(jobRef, stateRef, viewStartState, lastValue, onViewStartChange, sinkState, onSeek, 1)
        val onDrag = SeekActionHandler(
            this@dragStart, progressRef, spanState, stateRef, onSelectionChange, selectionEnd,
            selectionStart, lastDragTime, viewStartState, sinkState, playheadState
        )

        // Arguments are positional in the order start, end, cancel, drag, so swapping them would
        // wire handlers to the wrong events.
        @Suppress("UNCHECKED_CAST")
        this@dragStart.detectHorizontalDragGestures(onDragStart as (Offset) -> Unit, onDragEnd, onDragCancel, onDrag)
    }
}
