/*
 * Stores a fixed English and Arabic form of one name.
 */
package app.common

class LocalizedName(en: String, ar: String) {
    val english: String = en
    val arabic: String = ar
}
