/*
 * Defines three composable lambdas for the language-first startup UI. firstScreen shows
 * HomeScreen. secondScreen paints a full-size vertical gradient between two appColors shades. Over
 * that gradient it shows either the language picker or the home content, depending on
 * languageSelected. languageScreen lays out a centered heading followed by one button per
 * AppLanguage entry, and each button passes its entry to selectLanguage.
 */
@file:JvmName("ScreenContent")

package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.AppLanguage
import app.core.appColors
import app.common.LanguageManager.languageChanged as languageSelected
import app.common.LanguageManager.setLanguage as selectLanguage
import app.ui.LocalizedContent
import app.ui4.ComposeScreens

// ─── Home Screen Content ───
@JvmField
internal val firstScreen: @Composable () -> Unit = {
    ComposeScreens.LtrRoot()
}

// ─── Gradient background with the language selection or the app content ───
@JvmField
internal val secondScreen: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(appColors().gradientStart, appColors().gradientEnd)))
    ) {
        // Until languageSelected holds true the picker is shown. Afterwards firstScreen is passed
        // to LocalizedContent rather than called directly, so HomeScreen renders inside that
        // wrapper.
        if (!languageSelected.value) {
            languageScreen()
        } else {
            LocalizedContent(content = firstScreen)
        }
    }
}

// ─── Language Select Screen ───
@JvmField
internal val languageScreen: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading is one literal with three parts separated by middle dots. It is not looked
        // up per language, so it reads the same whatever is selected.
        Text(
            "Select language  \u00b7  \u0627\u0646\u062a\u062e\u0627\u0628 \u0632\u0628\u0627\u0646  \u00b7  \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0644\u063a\u0629",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        // A 28dp gap separates the heading from the first button.
        Spacer(Modifier.height(28.dp))
        // Buttons follow AppLanguage.entries ordered by LanguageComparator, not declaration order,
        // so adding an enum entry adds a button automatically.
        for (lang in AppLanguage.entries.sortedWith(LanguageComparator())) {
            // Each button spans 70% of the column width, and its 6dp vertical padding leaves 12dp
            // between neighbours.
            Button(
                onClick = { selectLanguage(lang) },
                modifier = Modifier.fillMaxWidth(0.7f).padding(vertical = 6.dp),
            ) {
                // The button shows lang.label unchanged.
                Text(lang.label)
            }
        }
    }
}
