// Stands for R8's t1.s1_2 (also app.core.s1_2), a merge of androidx.compose.material3 ButtonKt, IconButtonKt,
// DividerKt and AndroidAlertDialog_androidKt: b Button, g TextButton, d IconButton, c HorizontalDivider,
// a AlertDialog. Each reads `default` by the real parameter positions (R8 removed some always-default ones);
// colours are packed Longs, content slots are composable lambdas.
package t1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import w1.compose

@Suppress("UNCHECKED_CAST")
object s1_2 {
    private fun slot(content: Any?) = content as (@Composable () -> Unit)?
    private fun click(onClick: Any) = onClick as () -> Unit

    @JvmStatic fun b(onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                     elevation: ButtonElevation?, border: BorderStroke?, padding: PaddingValues?, content: Any,
                     composer: Composer, changed: Int, default: Int) = composer.compose {
        // Bit 64 is not read, so a non-null border is passed even when the mask marks it left out,
        // where the real Button's default border is null.
        Button(click(onClick), modifier ?: Modifier, default and 4 != 0 || enabled,
            if (default and 8 != 0 || shape == null) ButtonDefaults.shape else shape,
            if (default and 16 != 0 || colors == null) ButtonDefaults.buttonColors() else colors,
            if (default and 32 != 0) ButtonDefaults.buttonElevation() else elevation, border,
            if (default and 128 != 0 || padding == null) ButtonDefaults.ContentPadding else padding,
            content = w1.slot<@Composable RowScope.() -> Unit>(content))
    }

    @JvmStatic fun g(onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                     unused: Any?, content: Any, composer: Composer, changed: Int, default: Int) = composer.compose {
        // The argument named unused is never read, so elevation, border and contentPadding stay at
        // TextButton's library defaults whatever this call is given.
        TextButton(click(onClick), modifier ?: Modifier, default and 4 != 0 || enabled,
            if (default and 8 != 0 || shape == null) ButtonDefaults.textShape else shape,
            if (default and 16 != 0 || colors == null) ButtonDefaults.textButtonColors() else colors,
            content = w1.slot<@Composable RowScope.() -> Unit>(content))
    }

    /** TextButton as a composable, for callers that name its arguments (the pairing cards' buttons). */
    @Composable
    fun g(onClick: () -> Unit, modifier: Modifier = Modifier, content: Any) =
        TextButton(onClick, modifier, content = w1.slot<@Composable RowScope.() -> Unit>(content))

    @JvmStatic fun d(onClick: Any, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
                     composer: Composer, changed: Int, default: Int) = composer.compose {
        IconButton(click(onClick), modifier ?: Modifier, default and 4 != 0 || enabled,
            if (default and 8 != 0 || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            content = slot(content)!!)
    }

    @JvmStatic fun c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            HorizontalDivider(modifier ?: Modifier,
                if (default and 2 != 0) DividerDefaults.Thickness else thickness.dp,
                if (default and 4 != 0) DividerDefaults.color else Color(color.toULong()))
        }

    @JvmStatic fun a(onDismiss: Any, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?,
                     title: Any?, text: Any?, shape: Shape?, containerColor: Long, iconColor: Long, titleColor: Long,
                     textColor: Long, tonalElevation: Float, properties: DialogProperties?, composer: Composer,
                     changed: Int, default: Int) = composer.compose {
        fun color(bit: Int, value: Long, fallback: Color) = if (default and bit != 0) fallback else Color(value.toULong())
        // Bits 8 to 64 are not read, so a non-null dismissButton, icon, title or text is shown
        // even when the mask marks it left out, where the real defaults are null.
        AlertDialog(click(onDismiss), slot(confirmButton)!!, modifier ?: Modifier, slot(dismissButton), slot(icon),
            slot(title), slot(text),
            if (default and 128 != 0 || shape == null) AlertDialogDefaults.shape else shape,
            color(256, containerColor, AlertDialogDefaults.containerColor),
            color(512, iconColor, AlertDialogDefaults.iconContentColor),
            color(1024, titleColor, AlertDialogDefaults.titleContentColor),
            color(2048, textColor, AlertDialogDefaults.textContentColor),
            if (default and 4096 != 0) AlertDialogDefaults.TonalElevation else tonalElevation.dp,
            if (default and 8192 != 0 || properties == null) DialogProperties() else properties)
    }
}
