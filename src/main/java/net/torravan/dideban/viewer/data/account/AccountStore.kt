/*
 * Keeps the account's token, identity, last sync time, app lock and reauth flag in
 * SharedPreferences and mirrors them in a StateFlow. Every mutator writes its keys and then
 * rebuilds the whole snapshot from preferences, so the flow tracks what was last written.
 * Encrypted preferences are used when they can be created; otherwise a private plain file is used.
 */
package net.torravan.dideban.viewer.data.account

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountStore(context: Context) {
    private companion object {
        private const val K_TOKEN = "token"
        private const val K_ID = "account_id"
        private const val K_MOBILE = "mobile"
        private const val K_NAME = "name"
        private const val K_SYNC = "last_sync"
        private const val K_LOCK = "app_lock"
        private const val K_REAUTH = "needs_reauth"
    }

    /**
     * Any exception while creating the key or the encrypted file switches to plain private
     * preferences under a different file name, so values stored in one file are not seen in the
     * other.
     */
    private val prefs: SharedPreferences =
        runCatching {
            val masterKey =
                MasterKey
                    .Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            EncryptedSharedPreferences.create(
                context,
                "dideban-account-secure",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }.getOrElse { e ->
            Log.w("AccountStore", "EncryptedSharedPreferences unavailable, falling back to plain prefs", e)
            context.getSharedPreferences("dideban-account", Context.MODE_PRIVATE)
        }

    /**
     * This must be declared after prefs, because snapshot reads prefs during construction.
     */
    private val _state = MutableStateFlow(snapshot())
    val state = _state.asStateFlow()

    fun getAccount(): AccountSnapshot = _state.value

    fun saveAccount(
        accountId: Int,
        token: String,
        mobile: String,
        name: String?,
    ) {
        prefs.edit {
            putString(K_TOKEN, token)
            putInt(K_ID, accountId)
            putString(K_MOBILE, mobile)
            putString(K_NAME, name)
            // A fresh login always clears a pending reauth flag.
            putBoolean(K_REAUTH, false)
        }
        _state.value = snapshot()
    }

    fun clear() {
        prefs.edit {
            remove(K_TOKEN)
            remove(K_ID)
            remove(K_MOBILE)
            remove(K_NAME)
            // App lock survives clear, and the reauth flag is reset to false rather than removed.
            remove(K_SYNC)
            putBoolean(K_REAUTH, false)
        }
        _state.value = snapshot()
    }

    /**
     * Leaves the token and the sync time unchanged; only the profile refresh calls this.
     */
    fun updateIdentity(
        accountId: Int,
        mobile: String,
        name: String?,
    ) {
        prefs.edit {
            putInt(K_ID, accountId)
            putString(K_MOBILE, mobile)
            putString(K_NAME, name)
        }
        _state.value = snapshot()
    }

    fun updateLastSync() {
        prefs.edit { putLong(K_SYNC, System.currentTimeMillis()) }
        _state.value = snapshot()
    }

    fun setAppLock(locked: Boolean) {
        prefs.edit { putBoolean(K_LOCK, locked) }
        _state.value = snapshot()
    }

    fun markNeedsReauth() {
        prefs.edit { putBoolean(K_REAUTH, true) }
        _state.value = snapshot()
    }

    /**
     * Unset keys read as defaults: account id 0, mobile empty, last sync 0 and both flags false.
     */
    private fun snapshot() =
        AccountSnapshot(
            token = prefs.getString(K_TOKEN, null),
            accountId = prefs.getInt(K_ID, 0),
            mobile = prefs.getString(K_MOBILE, "") ?: "",
            name = prefs.getString(K_NAME, null),
            lastSyncAt = prefs.getLong(K_SYNC, 0L),
            appLock = prefs.getBoolean(K_LOCK, false),
            needsReauth = prefs.getBoolean(K_REAUTH, false),
        )
}
