/*
 * The app language as the theme reads it: LanguageManager's current language.
 */
package theme

import app.common.AppLanguage
import app.common.LanguageManager

object LanguageSettings {
    fun current(): AppLanguage = LanguageManager.getLanguage()
}
