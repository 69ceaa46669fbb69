/*
 * The pictures of the empty states: no server saved yet.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.ui.graphics.vector.ImageVector

object EmptyStateIcons {
    fun noServers(): ImageVector = Icons.Filled.Dns
}
