/*
 * A full-width button that shows a small progress ring instead of its text while [loading], and takes no taps then
 * (the device edit form's save, FeedContentLambda variant 1; the pairing cards' buttons, their PrimaryButton and
 * GlassComponents.button). Bit 2 of [default] leaves the modifier at its default.
 */
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import w1.compose

fun LoadingButton(text: String, onClick: (() -> Any?)?, modifier: Modifier?, enabled: Boolean, loading: Boolean,
                  composer: Composer, changed: Int, default: Int) = composer.compose {
    Button({ onClick?.invoke() }, (if (default and 4 != 0) null else modifier) ?: Modifier.fillMaxWidth(),
        enabled = enabled && !loading) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(text)
    }
}

/** LoadingButton as a composable: [busy] is its loading. */
@Composable
@JvmName("LoadingButtonComposable")
fun LoadingButton(text: String, onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, busy: Boolean = false) =
    LoadingButton(text, onClick, modifier, enabled, busy, currentComposer, 0, if (modifier == null) 4 else 0)
