/*
 * The save action of the device edit form (FeedContentLambda variant 1): for the chosen Patika
 * server it stores the edited name and, when the device login changed, logs in again with it
 * (PatikaRepository.updateServerLogin; an empty password keeps the stored one). While it runs the
 * saving flag is set; a failure's message goes to the form's error, and only a success calls
 * onSaved. Without a chosen server it does nothing.
 */
package server

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.patika.FailResult
import net.torravan.dideban.viewer.data.patika.updateServerLogin
import w1.c2_2
import w1.s0_2

class SaveServerLambda(
    private val scope: CoroutineScope?,
    private val server: c2_2<Any?>?,
    private val saving: s0_2<Any?>?,
    private val onSaved: oa.a_2?,
    private val name: s0_2<Any?>?,
    private val username: s0_2<Any?>?,
    private val password: s0_2<Any?>?,
    private val error: s0_2<Any?>?,
) : oa.a_2 {
    override fun d(): Any {
        val config = server?.value as ServerConfig? ?: return Unit
        saving?.value = true
        error?.value = null
        scope!!.launch {
            val result = withContext(Dispatchers.IO) {
                AppContainer.patika.updateServerLogin(
                    config,
                    (name?.value as String?).orEmpty().trim(),
                    (username?.value as String?).orEmpty().trim(),
                    (password?.value as String?).orEmpty(),
                )
            }
            saving?.value = false
            if (result is FailResult) error?.value = result.message else onSaved?.d()
        }
        return Unit
    }
}
