/*
 * A message shown under a form field (kind 1: the device edit form's error, in the error colour).
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import w1.compose

class MessageTextLambda(private val message: String, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(message, color = MaterialTheme.colorScheme.error)
    }
}
