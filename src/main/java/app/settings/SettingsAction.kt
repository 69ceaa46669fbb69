/*
 * Performs one settings action per variant when invoked. Variant 0 opens the system notification
 * settings for this app, 1 builds and returns the encrypted device preferences, and any other
 * value opens the server portal in a viewer. The secondary constructor ignores its scope and
 * always selects variant 0.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import net.torravan.dideban.viewer.data.AppContainer

class SettingsAction(private val context: Context, private val variant: Int) : () -> Any {

    constructor(scope: LazyItemScope, context: Context) : this(context, 0)

    override fun invoke(): Any =
        when (variant) {
            0 -> {

                // runCatching swallows any failure to start the settings screen, so this branch
                // returns Unit even when no activity handles the intent.
                runCatching {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                Unit
            }

            // Unlike the other branches, this one returns the SharedPreferences instance itself,
            // so a caller must cast the Any result of invoke.
            1 -> {
                val appContext = context.applicationContext
                val masterKey = MasterKey.Builder(appContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

                EncryptedSharedPreferences.create(
                    context.applicationContext, "patika_devices", masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }

            else -> {
                // Trailing slashes are trimmed before the suffix is added, so both "host/" and
                // "host" become "host/portal/".
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AppContainer.SERVER_URL.trimEnd('/') + "/portal/")
                    )
                )
                Unit
            }
        }
}
