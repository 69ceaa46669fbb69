/*
 * The app's content in the language picked at the gate (app/screens/ScreenContent.kt secondScreen). The texts read the
 * language as they are composed (LanguageManager's state), so a language picked later shows at once, in place: the
 * content is not built anew, which would drop the navigation's place (the settings tab where it was picked).
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
fun LocalizedContent(content: @Composable () -> Unit) {
    content()
}
