/*
 * Stands for the cache of material-icons' Outlined.HelpOutline, which R8 moved here under the decompiled name
 * app.export.ExportListItemView: helpIcon is the built vector (the settings' help row builds it on first use).
 */
package app.export

import androidx.compose.ui.graphics.vector.ImageVector

object ExportListItemView {
    var helpIcon: ImageVector? = null
}
