/*
 * Hands a link read from a QR code to the screen that takes it (kind 9, the welcome screen's scanner): an add-server
 * link (dideban://add/...) goes to add_server through [serverLink], any other code to pair_device through
 * [pairingLink], where the pairing screen reads it as a scanned Patika code.
 */
package app.common

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

@Suppress("UNCHECKED_CAST")
class StateCallback(
    private val navController: NavController,
    private val pairingLink: MutableState<*>,
    private val serverLink: MutableState<*>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(code: String) {
        if (code.startsWith("dideban://")) {
            (serverLink as MutableState<Any?>).value = code
            navController.navigate("add_server")
        } else {
            (pairingLink as MutableState<Any?>).value = code
            navController.navigate("pair_device")
        }
    }
}
