/*
 * Builds the result of a disposable effect as an ExportObserver over the player, the activity and
 * the state. Kind 0 selects observer variant 0, and every other kind selects variant 1.
 */
package app.export

import androidx.compose.runtime.DisposableEffectScope
import app.player.VlcPlayer

class ExportLifecycleEffect(
    val controller: VlcPlayer,
    val activity: android.app.Activity?,
    val state: androidx.compose.runtime.MutableState<*>,
    val kind: Int,
) : kotlin.jvm.functions.Function1<DisposableEffectScope, androidx.compose.runtime.DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope) =
        when (kind) {
            0 -> ExportObserver(controller, activity, state, 0)
            else -> ExportObserver(controller, activity, state, 1)
        }
}
