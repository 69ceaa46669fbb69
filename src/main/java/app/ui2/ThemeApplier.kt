/*
 * Writes the theme mode "light" or "dark" to the server store; false selects "dark".
 */
package app.ui2

import net.torravan.dideban.viewer.data.AppContainer

suspend fun ThemeApplier(useLightTheme: Boolean) {
    AppContainer.store
        .setThemeMode(if (useLightTheme) "light" else "dark")
}
