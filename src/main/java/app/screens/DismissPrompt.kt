/*
 * The guided tour's Skip: the prompt closes and the tour is stored as done, as after its last step
 * (ExportActionTaskPump kind 2).
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.async.ExportActionTaskPump
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissPrompt(private val scope: CoroutineScope, private val promptVisible: MutableState<Any?>) : oa.a_2 {
    override fun d(): Any {
        promptVisible.value = false
        return scope.launch(block = ExportActionTaskPump(2, null, 2))
    }
}
