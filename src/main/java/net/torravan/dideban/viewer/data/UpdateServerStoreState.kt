/*
 * Applies the block transform to a ServerStoreState kept as JSON under a single preferences key.
 * The result is written back into the same MutablePreferences it was given.
 */
package net.torravan.dideban.viewer.data

import androidx.datastore.preferences.core.MutablePreferences

public class UpdateServerStoreState(
	private val store: SettingsStore,
	private val block: (ServerStoreState) -> ServerStoreState
) : suspend (MutablePreferences) -> Unit {
	public override suspend operator fun invoke(prefs: MutablePreferences) {
		val current =
			prefs[store.stateKey]?.let {
				// A missing key and JSON that fails to decode both fall back to a default
				// ServerStoreState. The bad stored value is then overwritten rather than raising
				// an error.
				runCatching {
					store.json.decodeFromString(
						ServerStoreState.serializer(),
						it
					)
				}.getOrNull()
			}
				?: ServerStoreState()
		prefs[store.stateKey] =
			store.json.encodeToString(ServerStoreState.serializer(), block(current))
	}
}
