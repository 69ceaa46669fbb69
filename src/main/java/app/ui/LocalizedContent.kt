/*
 * The app's content in the language picked at the gate (app/screens/ScreenContent.kt secondScreen): it is built anew
 * when the language changes, so that what was laid out in the old language goes with it.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import app.common.LanguageManager

@Composable
fun LocalizedContent(content: @Composable () -> Unit) {
    key(LanguageManager.languageState.value) { content() }
}
