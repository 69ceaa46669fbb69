/*
 * Chooses one of several button layouts from an integer variant and wires the same click callback
 * into each of them. Variants 0 to 3 use fixed button bodies from shared lambda holders. Variants
 * 4 and 5 use labeledText, which pairs an icon with a description. Every other value falls through
 * to a default text button.
 */
package app.ui2

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.Button
import app.core.TextButton

class SwitchContent(private val content: () -> Unit, private val variant: Int) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        when (variant) {
            // Only variant 0 uses a filled Button, and it is the only one with a top padding of 18
            // dp.
            0 -> {
                Button(
                    onClick = content,
                    modifier = Modifier.padding(top = 18.dp),
                    content = OverlayComposables.overlayLambda,
                )
            }
            1 -> {
                TextButton(
                    onClick = content,
                    content = ComposeLambdas.LambdaB,
                )
            }
            2 -> {
                TextButton(
                    onClick = content,
                    content = ComposeLambdaRegistry.LambdaO,
                )
            }
            3 -> {
                TextButton(
                    onClick = content,
                    content = AccountContent.content,
                )
            }
            4 -> {
                // Variant 4 wraps its labeledText in a Column, while variant 5 calls labeledText
                // directly.
                Column {
                    labeledText(
                        text = a_2.s(),
                        content = content,
                        description = "افزودن سرور",
                    )
                }
            }
            5 -> {
                labeledText(
                    text = MediaTypes.outputsIcon(),
                    content = content,
                    description = "خروجی‌های من",
                )
            }
            else -> {
                TextButton(
                    onClick = content,
                    content = SharedComposables.ComposableLambda20,
                )
            }
        }
    }
}
