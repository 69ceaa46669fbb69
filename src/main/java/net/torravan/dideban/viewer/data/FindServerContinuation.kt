/*
 * Looks up a stored server by id in the store's first emitted state, or null if absent.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun CameraRepository.findServer(
    id: String,
): ServerConfig? = withContext(Dispatchers.IO) {
    AppContainer.store.state.first().servers.firstOrNull { it.id == id }
}
