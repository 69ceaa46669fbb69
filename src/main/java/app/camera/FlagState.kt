/*
 * Writes and reads a shown/hidden flag that the composables keep in a MutableState (menus, overlays); Java calls them
 * as StateUtils.
 */
@file:JvmName("StateUtils")

package app.camera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

fun getFlag(flag: State<Boolean>): Boolean = flag.value
