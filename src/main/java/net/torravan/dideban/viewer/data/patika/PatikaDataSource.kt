/*
 * Keeps each paired Patika server's secret (tokens, password, LAN details) in encrypted
 * preferences, keyed by the server config id, and finds a stored server config by its id for the
 * media proxy and the LAN check.
 */
package net.torravan.dideban.viewer.data.patika

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.SettingsStore

class PatikaDataSource(context: Context, private val json: Json) : SecretStore, (String) -> ServerConfig? {
    private val store = SettingsStore(context)

    /** Plain private preferences when the encrypted file cannot be made. */
    private val prefs: SharedPreferences = runCatching {
        EncryptedSharedPreferences.create(
            context,
            "patika-secrets",
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }.getOrElse { context.getSharedPreferences("patika-secrets-plain", Context.MODE_PRIVATE) }

    override fun save(deviceId: String, secret: PatikaSecret) {
        prefs.edit().putString(deviceId, json.encodeToString(PatikaSecret.serializer(), secret)).apply()
    }

    override fun load(deviceId: String): PatikaSecret? =
        prefs.getString(deviceId, null)?.let { runCatching { json.decodeFromString(PatikaSecret.serializer(), it) }.getOrNull() }

    override fun remove(deviceId: String) {
        prefs.edit().remove(deviceId).apply()
    }

    fun findServer(id: String): ServerConfig? = runBlocking { store.state.first().servers.find { it.id == id } }

    override fun invoke(id: String): ServerConfig? = findServer(id)
}
