/*
 * Stands for kotlin.text.StringsKt (R8 name xa.l_2): D0(n, text) is text.take(n), p0 isBlank, y0 split$default by
 * characters, w0 removeSuffix, B0(text, missing) substringAfterLast('.', missing), E0 trim.
 */
package xa

object l_2 {
    @JvmStatic fun D0(n: Int, text: String): String = text.take(n)
    @JvmStatic fun p0(text: CharSequence?): Boolean = text!!.isBlank()
    @JvmStatic fun y0(text: CharSequence, delimiters: CharArray, default: Int): List<String> = text.split(*delimiters)
    @JvmStatic fun w0(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)
    @JvmStatic fun B0(text: String, missing: String): String = text.substringAfterLast('.', missing)
    @JvmStatic fun E0(text: CharSequence): CharSequence = text.trim()
}
