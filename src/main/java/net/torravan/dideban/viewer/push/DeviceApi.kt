/*
 * Registers this phone for push alarms with the Patika servers the app keeps, when the alarm
 * switch is on: each server gets the current push token (CameraRepository.countSyncedServers).
 */
package net.torravan.dideban.viewer.push

import android.content.Context
import app.push.AlarmNotifier
import net.torravan.dideban.viewer.data.AppContainer

class DeviceApi(private val context: Context) {
    /** How many servers took the token; none are asked while alarms are switched off. */
    suspend fun registerIfConfigured(): Int =
        if (AlarmNotifier.isEnabled(context)) AppContainer.repo.countSyncedServers(context) else 0
}
