/*
 * Deletes a cloud server through the client, then updates the local server store. Success and
 * not-found both rewrite the stored list and return OkResult. Unauthorized logs out first. Any
 * other result is returned unchanged.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.NotFound
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.UnauthorizedResult

internal suspend fun AccountRepository.removeCloudConfig(cloudId: Int): ApiResult<Unit> {
    val removeResult = client.deleteServer(cloudId)
    when (removeResult) {
        // A server that is already missing is handled like a deleted one, so the caller still sees
        // success.
        is OkResult, is NotFound -> {
            // The filter runs on the store state passed to the update, so the filtered list
            // replaces the current server list.
            serverStore.updateStore { storeState ->
                // Every server but the removed cloud entry
                storeState.copy(servers = storeState.servers.filter {
                    !(it.origin == "cloud" && it.cloudId == cloudId)
                })
            }
            return OkResult(Unit)
        }
        is UnauthorizedResult -> {
            // Logout runs before the message is wrapped in a new UnauthorizedResult.
            logout()
            return UnauthorizedResult(removeResult.message)
        }
        else -> return removeResult
    }
}
