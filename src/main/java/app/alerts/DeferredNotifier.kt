/*
 * Wraps DragFinishCoroutine.finishGesture as a no-argument callback that
 * detectHorizontalDragGestures can call. Every constructor field is passed straight through, and
 * only the final cancelled flag depends on kind.
 */
package app.alerts

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Drag end (kind 0) and drag cancel (any other kind) handler. A cancelled drag only
 * reports the pending seek position when it is a finite number.
 */
internal class DeferredNotifier(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val stateRef: Ref.ObjectRef<DragTarget>,
    private val timeValue: MutableDoubleState,
    private val lastValue: Ref.DoubleRef,
    private val stopCallback: State<(Double) -> Unit>,
    private val pendingValue: Ref.DoubleRef,
    private val endCallback: State<(Double) -> Unit>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The last argument is the cancelled flag. With false, the pending seek value is
            // reported even when it is NaN or infinite.
            0 -> DragFinishCoroutine.finishGesture(jobRef, stateRef, timeValue, lastValue, stopCallback, pendingValue, endCallback, false)
            else -> DragFinishCoroutine.finishGesture(jobRef, stateRef, timeValue, lastValue, stopCallback, pendingValue, endCallback, true)
        }
    }
}
