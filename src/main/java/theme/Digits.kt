/*
 * Digits in the script of the app language (PersianFormatter.localizeDigits).
 */
package theme

import app.common.PersianFormatter.localizeDigits

object Digits {
    fun localize(text: String): String = text.localizeDigits()
}
