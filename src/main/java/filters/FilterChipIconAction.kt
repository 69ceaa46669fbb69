/*
 * A filter chip's icon with its description, drawn faded while the chip is disabled.
 */
package filters

import androidx.compose.ui.graphics.vector.ImageVector

class FilterChipIconAction(val icon: ImageVector, val description: String, val enabled: Boolean)
