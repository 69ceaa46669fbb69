/*
 * Whether the app is in picture-in-picture. PipHelper raises the flag as it asks for PiP (and
 * lowers it when that fails), MainActivity sets it on every PiP mode change, and the UI reads it
 * through PersianFormatter.rememberPipState.
 */
package app.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PipState {
    val pipActive: MutableState<Boolean> = mutableStateOf(false)

    /** The same flag, under the name MainActivity uses. */
    val inPip: MutableState<Boolean> get() = pipActive
}
