/*
 * A text of the code in the app language (BidiFormatter.format).
 */
package theme

import app.common.BidiFormatter

object Strings {
    fun translate(text: String): String = BidiFormatter.format(text)
}
