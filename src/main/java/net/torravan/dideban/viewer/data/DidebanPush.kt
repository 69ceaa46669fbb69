package net.torravan.dideban.viewer.data

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The alarm path's background work: this phone is registered for push alarms with each Patika
 * server (CameraRepository.countSyncedServers). alertWorker runs it again, for example when the
 * device comes back online, unless a run is still going or alarms are switched off (patika_push
 * preferences, key enabled, on by default).
 */
object DidebanPush {
    private var worker: Job? = null

    @Synchronized
    fun alertWorker() {
        if (worker?.isActive == true) return
        val context = AppContainer.appContext
        if (!context.getSharedPreferences("patika_push", Context.MODE_PRIVATE).getBoolean("enabled", true)) return
        worker = AppContainer.scope.launch {
            runCatching { AppContainer.repo.countSyncedServers(context) }
        }
    }
}
