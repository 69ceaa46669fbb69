package net.torravan.dideban.viewer.data

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Work left for later while offline: an account sync that met a network error ends as NotSynced
 * and waits for the next one. drainEngagementOnWake runs that sync when the device is back
 * online, unless one is still going.
 */
object BackgroundReliability {
    private var pending: Job? = null

    @Synchronized
    fun drainEngagementOnWake() {
        if (pending?.isActive == true) return
        pending = AppContainer.scope.launch { AppContainer.account.syncAccount() }
    }
}
