/*
 * A full-width button that shows a small progress ring instead of its text while [loading], and takes no taps then
 * (the device edit form's save, FeedContentLambda variant 1). Bit 2 of [default] leaves the modifier at its default.
 */
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import w1.compose

fun LoadingButton(text: String, onClick: oa.a_2?, modifier: Modifier?, enabled: Boolean, loading: Boolean,
                  composer: Composer, changed: Int, default: Int) = composer.compose {
    Button({ onClick?.d() }, (if (default and 4 != 0) null else modifier) ?: Modifier.fillMaxWidth(),
        enabled = enabled && !loading) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(text)
    }
}
