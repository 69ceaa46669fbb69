/*
 * The guided tour's Next: ExportActionTask's kind 2 (its constructor and branch), moved out of that bag unchanged
 * (the bag stays out of the build with its export, cloud and scene kinds). Past the last step the prompt closes and
 * ExportActionTaskPump kind 2 stores that the tour is done; before it, the next step's tab is selected.
 */
package app.export

import androidx.compose.runtime.MutableState
import app.async.ExportActionTaskPump
import app.routing.selectTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabConfirmAction : oa.a_2 {
    val taskKind: Int
    val primaryArg: Any?
    val secondaryArg: Any?
    val tertiaryArg: Any?
    val quaternaryArg: Any?
    val quinaryArg: Any?
    constructor(attempt: MutableState<Int>, apiClient: CoroutineScope, progress: MutableState<Boolean>, itemName: String, scope: p5.e0_2) {
        // The attempt counter goes to the fourth slot and the progress flag to the fifth, matching
        // the casts in the kind 2 branch.
        this.taskKind = 2
        this.primaryArg = apiClient
        this.secondaryArg = itemName
        this.tertiaryArg = scope
        this.quaternaryArg = attempt
        this.quinaryArg = progress
    }
    @Suppress("UNCHECKED_CAST")
    override fun d(): Any? {
        when (this.taskKind) {
            2 -> {
                val attempt = this.quaternaryArg as MutableState<Int>
                val apiClient = this.primaryArg as CoroutineScope
                val progress = this.quinaryArg as MutableState<Any?>
                val itemName = this.secondaryArg as String
                val scope = this.tertiaryArg as p5.e0_2
                // At attempt 6 the progress flag is cleared and a pump job is launched. Any other
                // value calls selectTab with the counter plus one, so a value of 3 passes 4.
                if (attempt.value == 6) {
                    progress.value = false
                    apiClient.launch(block = ExportActionTaskPump(2, null, 2))
                } else {
                    selectTab(attempt, itemName, scope, attempt.value + 1)
                }
            }
        }
        return Unit
    }
}
