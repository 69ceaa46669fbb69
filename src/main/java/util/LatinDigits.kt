/*
 * Persian and Arabic-Indic digits typed on a phone keyboard, read as ASCII digits; every other
 * character stays (the login view model's code field counts digits itself).
 */
package util

fun String.toLatinDigits(): String = String(CharArray(length) {
    val c = this[it]
    when (c) {
        in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
        in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
        else -> c
    }
})
