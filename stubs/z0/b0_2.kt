/*
 * Stands for androidx.compose.foundation.gestures.DragGestureDetectorKt (R8's z0.b0_2): d(scope, onDragStart,
 * onDragEnd, onHorizontalDrag) is detectHorizontalDragGestures with the default onDragCancel, which R8 left out.
 */
package z0

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

object b0_2 {
    @JvmStatic suspend fun d(
        scope: PointerInputScope, onDragStart: (Offset) -> Unit, onDragEnd: () -> Unit,
        onHorizontalDrag: (PointerInputChange, Float) -> Unit,
    ) = scope.detectHorizontalDragGestures(onDragStart, onDragEnd, onHorizontalDrag = onHorizontalDrag)
}

/** detectHorizontalDragGestures(onDragStart, onDragEnd, onHorizontalDrag) on the scope, as a file-level extension. */
@Suppress("UNCHECKED_CAST")
suspend fun PointerInputScope.d(onDragStart: Any, onDragEnd: Any, onHorizontalDrag: Any) =
    detectHorizontalDragGestures(onDragStart as (Offset) -> Unit, onDragEnd as () -> Unit,
        onHorizontalDrag = onHorizontalDrag as (PointerInputChange, Float) -> Unit)
