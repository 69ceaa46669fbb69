/*
 * Returns a suspend block to launch in a coroutine scope. It fetches from the cloud api inside
 * withContext(ab.m0_2.b), then writes the outcome into the two states after withContext returns.
 * The same sessions state holds a CloudSessionsDto for kind 0 and a list for other kinds, so
 * readers must cast it by kind.
 */
package app.cloud.share

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudSessionsDto
import net.torravan.dideban.viewer.data.cloud.FailResult
import net.torravan.dideban.viewer.data.cloud.OkResult

/**
 * Loads the sessions ([kind] 0) or the clips (any other value). A success stores the value and
 * clears the error; a failure stores the error and puts an empty value in place of a missing one.
 */
fun loadSessionsCoroutine(
    sessions: MutableState<Any?>,
    sessionsLoadError: MutableState<String?>,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        0 -> {
            val api = AppContainer.cloudApi()
            when (val result = withContext(ab.m0_2.b) { api.fetchSessions() }) {
                is OkResult -> {
                    sessions.value = result.value
                    sessionsLoadError.value = null
                }
                is FailResult -> {
                    sessionsLoadError.value = result.message
                    // Earlier data is kept on failure, and only a failure with nothing loaded yet
                    // puts in an empty CloudSessionsDto. For example, a first failure gives an
                    // empty dto plus the message, and a later success clears the message.
                    if (sessions.value == null) {
                        sessions.value = CloudSessionsDto()
                    }
                }
            }
        }
        else -> {
            val api = AppContainer.cloudApi()
            when (val result = withContext(ab.m0_2.b) { api.fetchClips() }) {
                is OkResult -> {
                    sessions.value = result.value
                    sessionsLoadError.value = null
                }
                is FailResult -> {
                    sessionsLoadError.value = result.message
                    if (sessions.value == null) {
                        sessions.value = emptyList<Any?>()
                    }
                }
            }
        }
    }
}
