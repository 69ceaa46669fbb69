/*
 * The settings screen's section pieces: a section's title above its cards, and the divider between sections.
 */
package widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import w1.compose

fun SectionHeader(title: String, composer: Composer, changed: Int) = composer.compose {
    Text(
        title, Modifier.padding(top = 8.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall,
    )
}

fun SectionDivider(changed: Int, composer: Composer) = composer.compose { HorizontalDivider() }
