/*
 * Sets up process-wide state once at app start, before any activity runs. It picks the UI language
 * from a stored preference or the device locale and publishes it to LanguageManager and the
 * default Locale. It then initializes AppContainer and notification channels, launches alarm
 * cleanup in AppContainer.scope, and starts a VLC warm-up thread.
 */
package net.torravan.dideban.viewer

import app.push.AlarmNotifier
import android.app.Application
import app.common.AppLanguage
import app.common.LanguageManager
import app.common.PersianFormatter
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.AppContainer
import java.util.Locale

open class DidebanApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Give LanguageManager the application context.
        LanguageManager.appContext = applicationContext

        // Read the persisted language; without one, follow the system language.
        val storedLang = runCatching {
            // Any failure reading preferences becomes null through runCatching, so the language
            // falls back to the system one.
            applicationContext.getSharedPreferences("patika_language", MODE_PRIVATE).getString("lang", null as String?)
        }.getOrNull()
        val saved = when {
            // A stored tag that matches no AppLanguage gives Fa, not the system language: for
            // example, "de" on an English device gives Fa.
            storedLang != null -> AppLanguage.all.firstOrNull { it.tag == storedLang } ?: AppLanguage.Fa
            java.util.Locale.getDefault().language == "fa" -> AppLanguage.Fa
            java.util.Locale.getDefault().language == "ar" -> AppLanguage.Ar
            else -> AppLanguage.En
        }
        LanguageManager.languageState.value = saved
        // True only when a language choice was persisted.
        LanguageManager.languageChanged.value = (storedLang != null)

        // Set the default locale to the chosen language
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag(LanguageManager.getLanguage().tag))

        // Initialize PersianFormatter with application context
        PersianFormatter.appContext = applicationContext

        AppContainer.initialize(this)

        // Create notification channels
        AlarmNotifier.createChannels(this)

        // Run startup cleanup in the app scope
        AppContainer.scope.launch {
            AlarmCleanupWorker.runCleanup(applicationContext)
        }

        // Pre-warm VLC on a background daemon thread.
        Thread(VlcPrewarmTask(this), "vlc-prewarm").apply {
            // As a daemon, this thread never keeps the process alive.
            isDaemon = true
            start()
        }
    }
}
