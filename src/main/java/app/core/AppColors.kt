/*
 * The app's own colours beside the material scheme; each is taken from the scheme it goes with (success, which the
 * scheme lacks, is a green of the scheme's lightness). Read them with appColors() in a composable, or
 * AppTheme.colors(composer) where the code passes the composer (Java reads the getters, Kotlin takes `.value` packed).
 */
package app.core

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

class AppColors(scheme: ColorScheme) {
    val isDark = scheme.background.luminance() < 0.5f
    @get:JvmName("getPrimary") val primary = scheme.primary
    @get:JvmName("getAccent") val accent = scheme.tertiary
    val card = scheme.surfaceVariant
    @get:JvmName("getSurface") val surface = scheme.surfaceContainerHigh
    val inputBackground = scheme.surfaceContainerHighest
    val divider = scheme.outlineVariant
    val border = scheme.outline
    val track = scheme.outlineVariant
    val gradientStart = scheme.background
    val gradientEnd = scheme.surfaceContainerLow
    val content = scheme.onSurface
    @get:JvmName("getTextSecondary") val textSecondary = scheme.onSurfaceVariant
    @get:JvmName("getMutedText") val mutedText = scheme.onSurface.copy(alpha = 0.6f)
    val hintText = scheme.onSurface.copy(alpha = 0.38f)
    val inactive = scheme.onSurface.copy(alpha = 0.38f)
    val danger = scheme.error
    val success = if (isDark) Color(0xFF81C784) else Color(0xFF2E7D32)
}
