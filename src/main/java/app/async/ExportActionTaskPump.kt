/*
 * The coroutine that the guided tour launches when it ends (kind 2, from TabConfirmAction past the last step and
 * from DismissPrompt): it stores that the tour is done (BooleanStateUpdate kind 0), so that the main screen's effect
 * hides the prompt and it isn't shown again. Kind 2 is the only kind that the checkout launches.
 */
package app.async

import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.BooleanStateUpdate

class ExportActionTaskPump(private val kind: Int, completion: Any?, arity: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppContainer.store.updateStore(BooleanStateUpdate(0, true))
    }
}
