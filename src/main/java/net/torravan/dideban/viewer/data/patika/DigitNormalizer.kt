/*
 * Maps ASCII, Arabic-Indic and Persian digits to ASCII and drops every other character. The single
 * LENGTH constant caps the result at six digits.
 */
package net.torravan.dideban.viewer.data.patika

internal object DigitNormalizer {

    const val LENGTH = 6

    /**
     * Convert any ASCII / Arabic-Indic / Persian digits in [value]
     * to ASCII (0-9), drop anything else, and keep at most the
     * first [LENGTH] digits.
     */
    fun normalizeDigits(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            // Subtracting each block's zero and adding ASCII '0' keeps the digit's value, so
            // U+0663 becomes '3'.
            when (c.code) {
                in 0x30..0x39 -> sb.append(c)                                       // ASCII 0-9
                in 0x0660..0x0669 -> sb.append((c.code - 0x0660 + 0x30).toChar())   // Arabic-Indic
                in 0x06F0..0x06F9 -> sb.append((c.code - 0x06F0 + 0x30).toChar())   // Persian / Eastern Arabic
                else -> Unit
            }
        }
        // Truncation comes after filtering, so "a1b2c3d4e5f6g7" yields "123456".
        return sb.toString().take(LENGTH)
    }
}
