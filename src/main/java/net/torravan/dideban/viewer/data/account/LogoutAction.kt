/*
 * Local sign-out always finishes, because any exception from the server call is swallowed before
 * stored account data is cleared and every server loses its remote link.
 */
package net.torravan.dideban.viewer.data.account

/** Sign out: call the server's logout ignoring failures, then clear the local account and server store state. */
class LogoutAction(private val repository: AccountRepository) {
    suspend operator fun invoke() {
        runCatching { repository.client.logout() }
        repository.accountStore.clear()
        // Servers stay in the store, and only their remoteId is set to null.
        repository.serverStore.updateStore { state ->
            state.copy(servers = state.servers.map { it.copy(cloudId = null) })
        }
    }
}
