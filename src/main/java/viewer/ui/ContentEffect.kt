/*
 * Sets up pointer handling for swipes and taps. ContentEffect builds swipe callbacks around one
 * shared offset, and ContentEffectTap sends double taps and single taps to the two actions.
 */
package viewer.ui

import app.ui2.ActionDispatcher2
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.tree.AccumulateFloat
import app.tree.ResetFloatRef
import kotlin.jvm.internal.Ref
import app.player.ControlHandle
import z0.d

internal suspend fun PointerInputScope.ContentEffect(
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    dragState: ControlHandle,
) {
    // With neither action there is nothing to fire, so no gesture handling is set up.
    if (primaryAction == null && secondaryAction == null) return
    // Swipe threshold: 64 dp converted to pixels
    val scale = 64f * density
    // All three callbacks share this one FloatRef, so the threshold check reads the offset that
    // the other callbacks write.
    val contentAction = Ref.FloatRef()
    val reset = ResetFloatRef(contentAction, 1)
    val action = SwipeThresholdAction(dragState, contentAction, scale, primaryAction, secondaryAction)
    val weightHint = AccumulateFloat(contentAction, 1)
    d(reset, action, weightHint)
}

internal suspend fun PointerInputScope.ContentEffectTap(
    dragState: ControlHandle,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
) {
    detectTapGestures(
        onDoubleTap = ActionDispatcher2(3, dragState, primaryAction),
        onTap = ActionCallback(secondaryAction, 0),
    )
}
