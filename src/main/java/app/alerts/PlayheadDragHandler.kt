/*
 * Handles the start of a drag on a timeline. It converts the pointer's x position to seconds,
 * records where the drag began, and picks a DragTarget: a clip handle, the clip range, scrub, the
 * playhead, or panning. The start values are written into Ref objects and states passed in by the
 * creator, so other code holding the same objects sees them. For Playhead or Scrub it seeds the
 * scrub position from the playhead, calls the onDragStart callback, and hands a new ScrubLoop with
 * scope to ab.e0_2.r, keeping the returned job in jobRef.
 */
package app.alerts

import w1.*
import o2.*
import b3.h0
import app.async.v1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import w1.c2_2

/**
 * All constructor values are captured once. The Ref and state objects are shared with whoever
 * created the handler, and invoke writes into them.
 */
class PlayheadDragHandler(
    val pointerScope: b3.l0_2,
    val viewStartState: w1.v0_2,
    val viewEndState: w1.v0_2,
    val dragStartPx: Ref.FloatRef,
    val dragStartViewStart: Ref.DoubleRef,
    val dragStartSeconds: Ref.DoubleRef,
    val clipStartState: w1.c2_2<Any?>,
    val clipEndState: w1.c2_2<Any?>,
    val dragModeRef: Ref.ObjectRef<DragTarget>,
    val clipEditing: Boolean,
    val touchSlop: Float,
    val playheadState: w1.c2_2<Any?>,
    val scrubSecondsRef: Ref.DoubleRef,
    val scrubPositionState: w1.v0_2,
    val onDragStartState: w1.c2_2<Any?>,
    val jobRef: Ref.ObjectRef<v1_2?>,
    val scope: ab.c0_2,
    val leftPx: Float,
    val rightPx: Float,
): Function1<Any?, Any?> {

    /**
     * params must be an o2.c_2 offset; the return value is always Unit.
     */
    override operator fun invoke(params: Any?): Any? {
        val offset = params as o2.c_2
        val inputScope = pointerScope
        // The upper 32 bits of the packed size hold the width.
        val widthPx = (inputScope.h0 shr 32).toInt().toFloat()
        val viewStart = viewStartState
        val start = viewStart.h()
        val viewEnd = viewEndState
        val end = viewEnd.h()
        // time and the handle tests below use the unclamped x, while dragStartPx stores x clamped
        // to [0, widthPx]. With a width of 400, a pointer at -10 records 0 but converts -10 to
        // seconds.
        val time = timeAtPosition(viewStart, viewEnd, o2.c_2.e(offset.a), widthPx)
        val position = offset.a
        val x = o2.c_2.e(position).coerceIn(0.0f, widthPx)
        val startPx = dragStartPx
        startPx.element = x
        dragStartViewStart.element = start
        dragStartSeconds.element = time
        val clipStart = (clipStartState.value as Number).toDouble()
        val clipEnd = (clipEndState.value as Number).toDouble()
        val playhead = DragTarget.Playhead
        val scrub = DragTarget.Scrub
        val editing = clipEditing
        val slop = touchSlop
        val playheadSeconds: c2_2<Any?> = playheadState
        // Picks what the drag acts on: a clip handle, the clip range, the playhead, or panning.
        val dragTarget: DragTarget
        // The tests run in this order, so when both clip handles lie within slop the start handle
        // wins. With slop 24, a start at 100 px, an end at 110 px and a touch at 105, ClipStart is
        // chosen. A touch strictly inside the range, in either order of start and end, gives
        // ClipRange. Any other touch while editing becomes Scrub. Without editing, only the
        // playhead distance is checked.
        if (editing && Math.abs(o2.c_2.e(position) - TimelineMath.timeToX(clipStart, start, end, widthPx)) <= slop) {
            dragTarget = DragTarget.ClipStart
        } else if (editing && Math.abs(o2.c_2.e(position) - TimelineMath.timeToX(clipEnd, start, end, widthPx)) <= slop) {
            dragTarget = DragTarget.ClipEnd
        } else if (editing && time > Math.min(clipStart, clipEnd) && time < Math.max(clipStart, clipEnd)) {
            dragTarget = DragTarget.ClipRange
        } else if (editing) {
            dragTarget = scrub
        } else if (Math.abs(
                o2.c_2.e(position) - TimelineMath.timeToX(
                    (playheadSeconds.value as Number).toDouble(),
                    start,
                    end,
                    widthPx,
                )
            ) <= slop
        ) {
            dragTarget = playhead
        } else {
            dragTarget = DragTarget.Pan
        }
        // dragModeRef is set for every target, including Pan.
        dragModeRef.element = dragTarget
        if (dragTarget == playhead || dragTarget == scrub) {
            // The scrub starts from the playhead, not the touch point, clamped to [0, 86400]. So
            // 90000 becomes 86400 and -5 becomes 0.
            val scrubStart = (playheadSeconds.value as Number).toDouble().coerceIn(0.0, 86400.0)
            val scrubRef = scrubSecondsRef
            scrubRef.element = scrubStart
            val scrubPosition = scrubPositionState
            scrubPosition.i(scrubStart)
            (onDragStartState.value as Function0<*>).invoke()
            val loop = ScrubLoop(inputScope, viewEnd, startPx, leftPx, rightPx, viewStart, scrubRef, scrubPosition)
            // Only Playhead and Scrub create a job; for all other targets jobRef keeps its
            // previous value.
            val job = ab.e0_2.r(scope, null, 0, loop, 3)
            jobRef.element = job
        }
        return Unit
    }
}
