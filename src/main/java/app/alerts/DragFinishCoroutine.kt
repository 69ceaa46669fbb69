/*
 * Holds the single routine that both drag end and drag cancel call. It first cancels and clears
 * the job held in jobRef so the edge-scroll loop stops. It then reports values according to the
 * DragTarget ordinal. Last, it always resets the target to None, so any later drag events fall
 * into the no-op branch of the drag handler.
 */
package app.alerts

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Ends a drag: stops edge scrolling, reports a changed view start and the pending seek
 * position, and resets the drag target.
 */
internal class DragFinishCoroutine {

    companion object {
        fun finishGesture(
            jobRef: Ref.ObjectRef<Job?>,
            stateRef: Ref.ObjectRef<DragTarget>,
            timeValue: MutableDoubleState,
            lastValue: Ref.DoubleRef,
            stopCallback: State<(Double) -> Unit>,
            value: Ref.DoubleRef,
            endCallback: State<(Double) -> Unit>,
            cancelled: Boolean
        ) {
            val acceptorView = jobRef.element
            acceptorView?.cancel(null)
            jobRef.element = null
            when (stateRef.element.ordinal) {
                1, 2 -> {
                    // The view start is reported only if it differs from lastValue by more than
                    // 1e-4 seconds, so tiny floating-point drift is not reported.
                    if (abs(timeValue.doubleValue - lastValue.element) > 1.0E-4) {
                        stopCallback.value(timeValue.doubleValue)
                    }
                    // Only a cancelled drag drops NaN or infinite pending values. A normal end
                    // reports whatever sinkState holds.
                    if (cancelled) {
                        val d = value.element
                        if (!d.isInfinite() && !d.isNaN()) {
                            endCallback.value(value.element)
                        }
                    } else {
                        endCallback.value(value.element)
                    }
                }
                // A pan always reports the view start, even when it did not change.
                3 -> stopCallback.value(timeValue.doubleValue)
                else -> {}
            }
            stateRef.element = DragTarget.None
        }
    }
}
