/*
 * Stands for androidx.compose.foundation.gestures.TapGestureDetectorKt (R8's z0.t1_2): c(scope) is awaitFirstDown
 * with requireUnconsumed false (the caller's loop is the transform detector's), e(scope, pass) is
 * waitForUpOrCancellation(pass).
 */
package z0

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.prefetch.onScope

object t1_2 {
    @JvmStatic suspend fun c(scope: AwaitPointerEventScope) = onScope(scope) { awaitFirstDown(requireUnconsumed = false) }
    @JvmStatic suspend fun e(scope: AwaitPointerEventScope, pass: PointerEventPass) = onScope(scope) { waitForUpOrCancellation(pass) }
}
