/*
 * Accepts text only when its host part, left after stripping scheme, path and port, is a dotted
 * name containing letters.
 */
package net.torravan.dideban.viewer.data

const val CLOUD_DISPLAY_NAME = "سرویس نمونه"

fun isValidUrl(text: String): Boolean {
    val clean = text.trim().removePrefix("https://").removePrefix("http://").substringBefore('/').substringBefore(':')
    if (clean.isEmpty() || clean.contains(' ') || !clean.contains('.')) return false
    if (clean.none { it.isLetter() })return false // IP
    if (clean.all { it.isDigit() || it == '.' }) return false
    return true
}
