/*
 * Turns each preferences snapshot into a ServerStoreState by decoding the JSON stored under
 * settings.stateKey.
 */
package net.torravan.dideban.viewer.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StoreStateLoadingCollector(
    private val downstream: FlowCollector<Any?>,
    private val settings: SettingsStore,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val prefs = value as Preferences
        val raw = prefs[settings.stateKey]
        // A missing key and JSON that fails to decode both yield a default ServerStoreState, so
        // downstream always gets a state.
        val state = raw?.let {
            runCatching {
                settings.json.decodeFromString(ServerStoreState.serializer(), it)
            }.getOrNull()
        } ?: ServerStoreState()
        downstream.emit(state)
    }
}
