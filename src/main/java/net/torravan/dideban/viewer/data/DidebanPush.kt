package net.torravan.dideban.viewer.data

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.push.DeviceApi

/**
 * The alarm path's background work: alertWorker registers this phone for push alarms again
 * (DeviceApi.registerIfConfigured), for example when the device comes back online, unless a run is
 * still going.
 */
object DidebanPush {
    private var worker: Job? = null

    @Synchronized
    fun alertWorker() {
        if (worker?.isActive == true) return
        worker = AppContainer.scope.launch {
            runCatching { DeviceApi(AppContainer.appContext).registerIfConfigured() }
        }
    }
}
