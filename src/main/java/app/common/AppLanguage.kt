/*
 * The app's UI languages: Persian, English and Arabic, each with its BCP 47 tag (stored in the
 * patika_language preferences and handed to Locale), its name as shown in the picker and whether it is written
 * right to left (the app root's layout direction).
 */
package app.common

enum class AppLanguage(val tag: String, val label: String) {
    Fa("fa", "فارسی"),
    En("en", "English"),
    Ar("ar", "العربية");

    val rtl: Boolean get() = this != En

    companion object {
        /** Every language, in picker order. */
        val all: List<AppLanguage> get() = entries
    }
}
