/*
 * Small suspend steps used during loading: an account flag check, then account sync, enabling
 * discovery and a cloud logout, each delegating to AppContainer.
 */
package app.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer

/**
 * True only when the state is strictly positive, so zero or a negative value gives false.
 */
suspend fun loadAccountFlag(accountState: Int): Boolean = accountState > 0

suspend fun syncAccountOnLoad() {
    AppContainer.account.syncAccount()
}

suspend fun setDiscoveryOnLoad() {
    AppContainer.repo.setDiscovery(true)
}

// The cloud logout runs on the IO dispatcher.
suspend fun logoutCloudOnLoad() {
    withContext(Dispatchers.IO) { AppContainer.cloud.logout() }
}
