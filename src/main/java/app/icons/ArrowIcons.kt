/*
 * The arrow of an expandable row: down while its children show, pointing along the text otherwise.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

object ArrowIcons {
    fun expanded(): ImageVector = Icons.Filled.KeyboardArrowDown
    fun collapsed(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
