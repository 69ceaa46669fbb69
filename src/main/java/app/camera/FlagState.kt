/*
 * Writes a shown/hidden flag that the composables keep in a MutableState (menus, overlays).
 */
package app.camera

import androidx.compose.runtime.MutableState

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
