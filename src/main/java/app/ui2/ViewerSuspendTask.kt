/*
 * Suspend lambdas that share one class; kind selects which one runs. Kind 1 sends a PTZ command. Kind 21 is the body that
 * SettingsStore.updateStore hands to the DataStore's updateData: it edits a mutable copy of the
 * preferences with payload (an UpdateServerStoreState) and returns the copy.
 */
package app.ui2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import net.torravan.dideban.viewer.data.PtzRequestDto

class ViewerSuspendTask(val payload: Any?, val extra: Any?, val kind: Int) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        // PtzController.sendCommand: the controller's sender with one command.
        1 -> (payload as PtzController).sender(extra as PtzRequestDto)
        21 -> (p1 as Preferences).toMutablePreferences().also {
            (payload as suspend (MutablePreferences) -> Unit)(it)
        }
        else -> error("kind $kind")
    }
}
