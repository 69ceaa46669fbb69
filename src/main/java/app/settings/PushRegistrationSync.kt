/*
 * Follows the alarm switch with the Patika servers: switched on, the push token is registered
 * with each of them; switched off, each is asked to stop sending this phone alarms.
 */
package app.settings

import android.content.Context
import app.push.AlarmNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.push.DeviceApi

suspend fun syncPushRegistration(context: Context) {
    if (AlarmNotifier.isEnabled(context)) {
        DeviceApi(context).registerIfConfigured()
        return
    }
    for (server in AppContainer.store.state.first().servers.filter { it.isPatika }) {
        withContext(Dispatchers.IO) { AppContainer.patika.remote.removePush(server) }
    }
}
