package net.torravan.dideban.viewer.data.patika

/**
 * Normalization and validation for Patika pairing material.
 *
 * Operator input may use Persian/Arabic digits and free-form separators; everything here reduces it to a
 * canonical Latin-alphanumeric form before validating.
 */
object PatikaCodes {
    const val CODE_LENGTH = 16

    /** The pairing code split into dash-separated groups, for the operator to read back. */
    fun formatCode(code: String): String =
        normalizeCode(code).take(CODE_LENGTH).chunked(4)
            .joinToString("-")

    /** A Patika pairing code is exactly 16 ASCII alphanumerics. */
    fun isValidCode(value: String): Boolean = value.length == CODE_LENGTH && value.all { it.isLetterOrDigit() && it.code < 128 }

    /** A serial is 4..64 of `[A-Za-z0-9_-]`. */
    fun isValidSerial(value: String): Boolean = value.length in 4..64 && value.all { (it.isLetterOrDigit() && it.code < 128) || it == '-' || it == '_' }

    /** Maps Extended Arabic-Indic (Persian) and Arabic-Indic digits to ASCII digits. */
    fun normalizeDigits(value: String): String =
        buildString(value.length) {
            for (chr in value) {
                append(
                    when (chr.code) {
                        in 1776..1785 -> chr.code - 1728
                        in 1632..1641 -> chr.code - 1584
                        else -> chr.code
                    }.toChar(),
                )
            }
        }

    fun normalizeCode(value: String): String =
        normalizeDigits(value)
            .filter { it.isLetterOrDigit() && it.code < 128 }
            .uppercase()

    fun normalizeSerial(value: String): String = normalizeDigits(value).trim().replace(" ", "").uppercase()

    /**
     * Extract the pairing material from whatever the operator pasted: a `patika://` link with `serial` and
     * `token` (or `code`) query parameters, or raw `<serial> <code...>` text. Returns null when nothing usable
     * is present.
     */
    fun parseLink(raw: String): PairingCode? {
        val source = raw.trim()
        if (source.startsWith("patika://", ignoreCase = true)) {
            return runCatching { java.net.URI(source) }.getOrNull()?.rawQuery
                ?.split('&')
                ?.asSequence()
                ?.mapNotNull { param ->
                    val parts = param.split('=', limit = 2)
                    if (parts.size != 2) {
                        return@mapNotNull null
                    }
                    val key = parts[0].lowercase()
                    val value = runCatching { java.net.URLDecoder.decode(parts[1], "UTF-8") }.getOrDefault(parts[1])
                    key to value
                }?.toMap()
                ?.let {
                    val serial = normalizeSerial(it["serial"].orEmpty())
                    val code = normalizeCode(it["token"] ?: it["code"].orEmpty())
                    if (isValidSerial(serial) && isValidCode(code)) PairingCode(serial, code) else null
                }
        }

        // Raw text: whitespace-separated `<serial> <code...>`. The code may be split into several parts, so
        // everything after the serial is joined before normalizing.
        val tokens = source.split(Regex("""\s+""")).filter { it.isNotBlank() }
        if (tokens.size < 2) {
            return null
        }
        val serial = normalizeSerial(tokens.first())
        val code = normalizeCode(tokens.drop(1).joinToString(""))
        return if (isValidSerial(serial) && isValidCode(code)) PairingCode(serial, code) else null
    }
}
