/*
 * The pairing cards' icons (not in the checkout; chosen to fit their captions): a device of this network, pairing,
 * and the device found.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

fun getDnsIcon(): ImageVector = Icons.Filled.Dns
fun getPairingIcon(): ImageVector = Icons.Filled.Link
fun deviceIcon(): ImageVector = Icons.Filled.Videocam
