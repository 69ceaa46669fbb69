/*
 * R8's cc.k_2 as the pairing scan card names it (kind 5): the camera permission's answer, kept as granted and as
 * refused.
 */
package cc

import androidx.compose.runtime.MutableState

fun k_2(kind: Int, granted: MutableState<Boolean>, refused: MutableState<Boolean>): (Boolean) -> Unit = {
    granted.value = it
    refused.value = !it
}
