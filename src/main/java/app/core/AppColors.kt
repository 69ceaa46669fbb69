/*
 * The app's own colours beside the material scheme, as packed colours; each is taken from the scheme it goes with.
 */
package app.core

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

class AppColors(scheme: ColorScheme) {
    val primary = scheme.primary.packed()
    val accent = scheme.tertiary.packed()
    val card = scheme.surfaceVariant.packed()
    val divider = scheme.outlineVariant.packed()
    val outline = scheme.outline.packed()
    val onSurfaceVariant = scheme.onSurfaceVariant.packed()
    val textSecondary = scheme.onSurfaceVariant.packed()
    val mutedText = scheme.onSurface.copy(alpha = 0.6f).packed()
    val hintText = scheme.onSurface.copy(alpha = 0.38f).packed()
    val inactive = scheme.onSurface.copy(alpha = 0.38f).packed()

    private fun Color.packed(): Long = value.toLong()
}
