/*
 * Whether a screen inside the main screen shows an overlay of its own (a dialog, a full-screen viewer): while it does,
 * the main screen hides its tab bar and the tour's prompt. One flag for the app; screens write it, the main screen
 * reads it (rememberVisible, MainScreen's form).
 */
package app.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object Overlays {
    val visible: MutableState<Any?> = mutableStateOf(false)

    @JvmStatic
    fun rememberVisible(composer: Composer): MutableState<Any?> = visible
}
