/*
 * The language picker's click on a row (kind 0) or on its radio button (kind 1): either one switches the app to
 * that language through LanguageManager.
 */
package language

import app.common.AppLanguage
import app.common.LanguageManager

class LanguageAction(private val language: AppLanguage, private val kind: Int) : () -> Unit {
    override fun invoke() {
        LanguageManager.setLanguage(language)
    }
}
