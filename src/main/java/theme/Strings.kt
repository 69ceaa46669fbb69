/*
 * The app's texts are written in Persian in the code; translate gives the text to show in the app language. The
 * first commit holds no table of other-language texts, so every text is shown as written.
 */
package theme

object Strings {
    fun translate(text: String): String = text
}
