/*
 * Stands for androidx.compose.foundation.gestures.TapGestureDetectorKt (R8's z0.t1_2): c(scope) is awaitFirstDown
 * with requireUnconsumed false (the caller's loop is the transform detector's), e(scope, pass) is
 * waitForUpOrCancellation(pass), d(scope, onDoubleTap, onLongPress, onTap, mask) is detectTapGestures with
 * the default onPress (R8 dropped it; the mask's bits follow the original parameters).
 */
package z0

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.prefetch.onScope

object t1_2 {
    @JvmStatic suspend fun c(scope: AwaitPointerEventScope) = onScope(scope) { awaitFirstDown(requireUnconsumed = false) }
    @JvmStatic suspend fun e(scope: AwaitPointerEventScope, pass: PointerEventPass) = onScope(scope) { waitForUpOrCancellation(pass) }
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun d(scope: PointerInputScope, onDoubleTap: Function1<*, *>?, onLongPress: Function1<*, *>?, onTap: Function1<*, *>?, mask: Int) =
        scope.detectTapGestures(onDoubleTap as ((Offset) -> Unit)?, onLongPress as ((Offset) -> Unit)?, onTap = onTap as ((Offset) -> Unit)?)
}
