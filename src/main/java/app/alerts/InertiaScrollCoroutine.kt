/*
 * Runs a per-frame loop until its coroutine is cancelled, scrolling the visible window while the
 * last stored pointer position lies inside an edge zone. Speed grows linearly with how deep the
 * pointer sits in the zone. It is scaled by window length and frame time, so the scroll rate does
 * not depend on frame rate. After each effective scroll, the pointer's time is recomputed and
 * written to both sinkState and the playhead, just as the drag handler does.
 */
package app.alerts

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * While the pointer stays near either edge, scrolls the visible window once per frame and
 * keeps the playhead under the pointer.
 */
internal suspend fun CoroutineScope.inertiaScroll(
    pointerScope: PointerInputScope,
    positionState: MutableDoubleState,
    progressRef: Ref.FloatRef,
    edgeZone: Float,
    scrollSpeed: Float,
    viewStartState: MutableDoubleState,
    sinkState: Ref.DoubleRef,
    playheadState: MutableDoubleState
) {
    // The first frame only sets the baseline, so no scrolling happens until a second frame
    // arrives.
    var previousTime: Long = withFrameNanos { it }
    while (isActive) {
        val frameTimeNanos = withFrameNanos { it }

        // The step is capped at 50 ms so a stalled frame cannot cause a large jump.
        val time_step = ((frameTimeNanos - previousTime) / 1.0E9).coerceIn(0.0, 0.05)
        val view_size = pointerScope.size.width.toFloat()
        val total_time = positionState.doubleValue
        val progress = progressRef.element
        val safe_size = if (view_size < 1.0f) 1.0f else view_size
        val trigger_margin = safe_size / 2.0f
        // Zone width is held between 1 pixel and half the view, so the two zones never overlap and
        // the divisions below never divide by zero.
        val max_factor = edgeZone.coerceIn(1.0f, trigger_margin)
        var out_of_bounds_factor = 0.0f
        val clamped_progress = progress.coerceIn(0.0f, safe_size)
        // The factor runs from -1 at the left edge to 0 at the zone's inner border, and from 0 up
        // to 1 on the right. For example, with a 30-pixel zone on a 300-pixel view, a pointer at
        // 285 gives (285 - 270) / 30 = 0.5.
        if (clamped_progress < max_factor) {
            out_of_bounds_factor = -((max_factor - clamped_progress) / max_factor).coerceIn(0.0f, 1.0f)
        } else {
            val right_edge = safe_size - max_factor
            if (clamped_progress > right_edge) {
                out_of_bounds_factor = ((clamped_progress - right_edge) / max_factor).coerceIn(0.0f, 1.0f)
            }
        }
        // scrollSpeed is in pixels per second and is converted to seconds through span / width.
        // Factor 0.5, speed 360, width 300, span 600 and step 0.016 give 0.5 * 360 / 300 * 600 *
        // 0.016 = 5.76 seconds.
        val extra_scroll_seconds = out_of_bounds_factor * scrollSpeed / safe_size * total_time * time_step.coerceIn(0.0, 0.05)
        if (extra_scroll_seconds != 0.0) {
            val current_start = viewStartState.doubleValue
            val clamped_start = (current_start + extra_scroll_seconds).coerceIn(0.0, 86400.0 - total_time)
            // Nothing is written when clamping leaves the start unchanged, for example when it is
            // already at 0 and the pointer is on the left.
            if (clamped_start != current_start) {
                viewStartState.doubleValue = clamped_start
                val new_center_seconds = timeAtPosition(viewStartState, positionState, progressRef.element, view_size).coerceIn(0.0, 86400.0)
                sinkState.element = new_center_seconds
                playheadState.doubleValue = new_center_seconds
            }
        }

        previousTime = frameTimeNanos
    }
}

/** The edge-scroll loop of a playhead or scrub drag as a block to launch: [inertiaScroll] until the drag's end cancels it. */
@Suppress("UNCHECKED_CAST")
internal fun ScrubLoop(
    pointerScope: PointerInputScope,
    spanState: MutableDoubleState,
    progressRef: Ref.FloatRef,
    edgeZone: Float,
    scrollSpeed: Float,
    viewStartState: MutableDoubleState,
    sinkState: Ref.DoubleRef,
    playheadState: MutableDoubleState,
): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val loop: suspend CoroutineScope.() -> Unit =
        { inertiaScroll(pointerScope, spanState, progressRef, edgeZone, scrollSpeed, viewStartState, sinkState, playheadState) }
    return loop as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
