/*
 * The app's UI languages: Persian, English and Arabic, each with its BCP 47 tag (stored in the
 * patika_language preferences and handed to Locale) and its name as shown in the picker.
 */
package app.common

enum class AppLanguage(val tag: String, val label: String) {
    Fa("fa", "فارسی"),
    En("en", "English"),
    Ar("ar", "العربية");

    companion object {
        /** Every language, in picker order. */
        val all: List<AppLanguage> get() = entries
    }
}
