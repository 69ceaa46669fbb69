/*
 * Draws the top bar: an optional leading action, a centred two-part title over a subtitle, then a
 * trailing group of actions that ends with the theme switch. Header reads the current language and
 * theme on each composition. HeaderItem renders each optional HeaderAction slot. ThemeToggle
 * passes the current dark flag to onThemeModeToggle. An extra overflow button appears only when a
 * non-null LocalActionCallback is provided above the header.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.common.AppLanguage
import app.common.LanguageManager
import app.core.appColors
import app.ui.ComposeUtils.CaptionText as StyledText

/** Optional extra action shown in the header; null hides its button. */
val LocalActionCallback: ProvidableCompositionLocal<(() -> Unit)?> = staticCompositionLocalOf { null }

/**
 * The row applies status-bar insets and horizontal safe-drawing insets before its own padding, so
 * its content sits below the status bar and clear of cutouts at the sides.
 */
@Composable
internal fun Header(
    subtitle: String,
    modifier: Modifier = Modifier,
    leading: HeaderAction? = null,
    trailing: HeaderAction? = null,
    extraAction: HeaderAction? = null,
    action: HeaderAction? = null,
) {
    Row(
        modifier
            .fillMaxWidth()
            .testTag("header")
            .statusBarsPadding()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the leading slot keeps its 44 dp when empty, so the title column keeps the same
        // left edge whether or not a leading action is given.
        HeaderItem(leading, reserveSpace = true)
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is drawn in two parts; the second part uses the primary colour.
            val (firstPart, secondPart) = when (LanguageManager.getLanguage()) {
                // This when is used as an expression over AppLanguage, so it must cover every
                // language. A new language does not compile until it gets a title pair here.
                AppLanguage.En -> "Ori" to "nex"
                AppLanguage.Fa -> "\u0627\u0648\u0631\u06cc" to "\u0646\u06a9\u0633"
                AppLanguage.Ar -> "\u0627\u0648\u0631\u064a" to "\u0646\u0643\u0633"
            }
            // Both spans are bold. The second takes its colour from the Material colour scheme, so
            // it follows the active theme.
            val title = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(firstPart)
                }
                withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)) {
                    append(secondPart)
                }
            }
            Text(title, style = MaterialTheme.typography.titleLarge)
            StyledText(subtitle, style = MaterialTheme.typography.labelMedium, color = appColors().textSecondary)
        }
        // Trailing items appear in a fixed order: action, extraAction, trailing, the optional
        // overflow button, then the theme toggle, which is always shown. Empty slots take no
        // space.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HeaderItem(action)
            HeaderItem(extraAction)
            HeaderItem(trailing)
            // The local is read here, so any screen can add the overflow button by providing a
            // callback. Its icon has no content description.
            LocalActionCallback.current?.let { actionCallback ->
                IconButton(onClick = actionCallback) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            }
            ThemeToggle()
        }
    }
}

/**
 * A non-null action becomes an icon button showing its icon, with its description as the icon's
 * content description, and gets a test tag only when it supplies one. A null action draws
 * nothing, or a 44 dp square when reserveSpace is set.
 */
@Composable
internal fun HeaderItem(action: HeaderAction?, reserveSpace: Boolean = false) {
    if (action == null) {
        if (reserveSpace) {
            Spacer(Modifier.size(44.dp))
        }
    } else {
        IconButton(
            onClick = action.onClick,
            modifier = action.anchorKey?.let { Modifier.testTag(it) } ?: Modifier,
        ) {
            Icon(action.icon, contentDescription = action.description)
        }
    }
}

@Composable
internal fun ThemeToggle() {
    val scope = rememberCoroutineScope()
    val isDark = appColors().isDark
    val modifier = Modifier.testTag("theme_toggle")
    // The handler is keyed on scope and isDark, so it is rebuilt when the theme flips and always
    // passes the mode from the latest composition.
    val onClick = remember(scope, isDark) { { ActionRunner(0, scope, isDark).d(); Unit } }
    IconButton(onClick = onClick, modifier = modifier) {
        Text(if (isDark) "☾" else "☀")
    }
}
