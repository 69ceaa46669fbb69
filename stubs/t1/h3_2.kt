/*
 * Stands for androidx.compose.material3's OutlinedTextFieldKt (R8's t1.h3_2): a is OutlinedTextField(String, ...).
 * R8 removed the parameters that every caller leaves at their default (readOnly, prefix, suffix, interactionSource);
 * `default` is the real $default mask, read by the real parameter positions. Slots are composable lambdas.
 */
package t1

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import w1.compose
import w1.slot

/**
 * The changed and changed1 arguments are not read here, unlike in the compiled composable this
 * stands for, which decides whether to skip from them.
 */
object h3_2 {
    @JvmStatic fun a(value: String, onValueChange: Any?, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?,
                     label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?,
                     isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?,
                     keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?,
                     colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, default: Int) =
        composer.compose {
            fun given(bit: Int) = default and (1 shl bit) == 0
            val single = given(17) && singleLine
            OutlinedTextField(value, slot<(String) -> Unit>(onValueChange), modifier ?: Modifier,
                enabled = !given(3) || enabled,
                textStyle = if (given(5)) textStyle!! else LocalTextStyle.current,
                label = slot<(@Composable () -> Unit)?>(label),
                placeholder = slot<(@Composable () -> Unit)?>(placeholder),
                leadingIcon = slot<(@Composable () -> Unit)?>(leadingIcon),
                trailingIcon = slot<(@Composable () -> Unit)?>(trailingIcon),
                supportingText = slot<(@Composable () -> Unit)?>(supportingText),
                isError = given(13) && isError,
                visualTransformation = if (given(14)) visualTransformation!! else VisualTransformation.None,
                keyboardOptions = if (given(15)) keyboardOptions!! else KeyboardOptions.Default,
                keyboardActions = if (given(16)) keyboardActions!! else KeyboardActions.Default,
                singleLine = single,
                maxLines = if (given(18)) maxLines else if (single) 1 else Int.MAX_VALUE,
                minLines = if (given(19)) minLines else 1,
                shape = if (given(21)) shape!! else OutlinedTextFieldDefaults.shape,
                colors = if (given(22)) colors!! else OutlinedTextFieldDefaults.colors())
        }
}
