/*
 * A confirmation dialog's buttons, both closing it (its flag in state): kind 2 confirms and runs the action (the
 * saved view's delete), kind 3 cancels.
 */
package app.dialogs

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import viewer.ui.ButtonLabelContent
import w1.compose

class StateButtonContent(
    private val state: MutableState<Any?>,
    private val kind: Int,
    private val action: (() -> Unit)? = null,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        TextButton({
            state.value = false
            if (kind == 2) action?.invoke()
        }, content = w1.slot(if (kind == 2) ButtonLabelContent.removeButtonLabel else ButtonLabelContent.dismissButtonLabel))
    }
}
