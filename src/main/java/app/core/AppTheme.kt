/*
 * The app's theme: the dark or light colour scheme and the app colours that go with it, the Persian font, and the
 * typography step that puts a font on a style. Root is the composable under MainActivity's content (ScreenContent
 * kind 9): it provides the app colours and the content colour, and draws ScreenContent kind 10, the MaterialTheme
 * with the app typography.
 */
package app.core

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.ui2.ScreenContent
import w1.compose
import w1.l

object AppTheme {
    private val darkScheme = darkColorScheme()
    private val lightScheme = lightColorScheme()
    private val LocalColors = staticCompositionLocalOf { AppColors(darkScheme) }

    /** The font family of Persian text (no font file ships with the app, so the platform's sans-serif). */
    @JvmField val persianFont: FontFamily = FontFamily.SansSerif

    fun withFont(style: TextStyle, font: FontFamily): TextStyle = style.copy(fontFamily = font)

    @JvmStatic fun colors(composer: Composer): AppColors = composer.l(LocalColors)

    /** Provides the [dark] or light app colours and draws the MaterialTheme of that scheme (ScreenContent kind 10). */
    fun Root(changed: Int, composer: Composer, dark: Boolean) = composer.compose {
        val scheme: ColorScheme = if (dark) darkScheme else lightScheme
        // Text and icons that set no colour take the scheme's content colour on its background.
        CompositionLocalProvider(LocalColors provides AppColors(scheme), LocalContentColor provides scheme.onBackground) {
            ScreenContent(scheme).invoke(currentComposer, 0)
        }
    }
}

/** The app colours of the theme around the caller. */
@Composable
fun appColors(): AppColors = AppTheme.colors(currentComposer)
