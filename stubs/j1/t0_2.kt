// Stands for androidx.compose.foundation.text.KeyboardOptions (R8's j1.t0_2): j1.t0_2(capitalization, keyboardType,
// imeAction, mask) with the real $default mask; R8 folded autoCorrectEnabled = false, which all callers give, in.
package j1

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

typealias t0_2 = KeyboardOptions

/**
 * An index outside its list throws here, whereas the real constructor wraps any raw int as the
 * value without a check.
 */
fun t0_2(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    capitalization = if (mask and 1 != 0) KeyboardCapitalization.Unspecified else listOf(KeyboardCapitalization.None,
        KeyboardCapitalization.Characters, KeyboardCapitalization.Words, KeyboardCapitalization.Sentences)[capitalization],
    autoCorrectEnabled = if (mask and 2 != 0) null else false,
    keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else listOf(KeyboardType.Unspecified, KeyboardType.Text,
        KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone, KeyboardType.Uri, KeyboardType.Email,
        KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal)[keyboardType],
    imeAction = if (mask and 8 != 0) ImeAction.Unspecified else listOf(ImeAction.None, ImeAction.Default, ImeAction.Go,
        ImeAction.Search, ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done)[imeAction],
)
