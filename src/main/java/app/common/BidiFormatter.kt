/*
 * The step that turns a text of the code (written in Persian) into the text shown in the app language. The first
 * commit holds no table of other-language texts, so every text is shown as written.
 */
package app.common

object BidiFormatter {
    @JvmStatic fun format(text: String): String = text
}
