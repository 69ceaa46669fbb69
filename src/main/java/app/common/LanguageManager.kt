/*
 * Holds the app language as Compose state and, on each change, also sets the JVM default Locale
 * and saves the language tag when a context is set.
 */
package app.common

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

/**
 * Global language state manager as a Compose-observable singleton.
 * Call [setLanguage] to switch; Compose tree that reads [languageState] recomposes.
 */
object LanguageManager {
    val languageState = mutableStateOf(AppLanguage.Fa)

    /** Flipped true by any [setLanguage] call. */
    val languageChanged = mutableStateOf(true)

    /** Context used to persist the chosen language. */
    var appContext: Context? = null

    fun getLanguage(): AppLanguage = languageState.value
    fun setLanguage(lang: AppLanguage) {
        languageState.value = lang
        languageChanged.value = true
        Locale.setDefault(Locale.forLanguageTag(lang.tag))
        // Saving is best effort: without a context nothing is stored, and any failure is ignored.
        try { appContext?.getSharedPreferences("patika_language", 0)?.edit()?.putString("lang", lang.tag)?.apply() } catch (e: Throwable) {}
    }
}
