/*
 * The pairing screen's step indicator and its plain text button (not in the checkout; written from their callers,
 * BackdropContent and CardContent): the indicator shows the steps' titles in a row, the current one, [index], in
 * the accent colour and those before it in the text colour.
 */
package app.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.appColors
import w1.compose

object PairingWidgets {
    @JvmStatic fun stepIndicator(index: Int, labels: List<String>, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.compose {
            Row((modifier ?: Modifier).fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                labels.forEachIndexed { i, label ->
                    Text(
                        label, color = when {
                            i == index -> appColors().accent
                            i < index -> appColors().content
                            else -> appColors().mutedText
                        }, style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }

    @JvmStatic fun textButton(text: String, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.compose { TextButton(onClick, modifier ?: Modifier) { Text(text) } }
}
