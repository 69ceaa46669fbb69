/*
 * Holds one menu entry's data: an optional icon and title, an enabled flag, optional composable
 * content and a click handler.
 */
package viewer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class MenuItem(
    val icon: ImageVector?,
    val title: String?,
    val enabled: Boolean = true,
    val content: (@Composable () -> Unit)? = null,
    val onClick: () -> Unit
)
