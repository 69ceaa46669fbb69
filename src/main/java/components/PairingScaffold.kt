/*
 * The pairing screens' frame and small pieces (not in the checkout; written from their callers in PairingScreens.kt
 * and the pairing cards): the screen's background (ScreenScaffold), the card whose column holds each step's content
 * (SectionCard), the theme's accent colour, the outlined secondary button and the state chip of a found device.
 * The content of the scaffold and the card is the compiled content lambda that their callers build (BackdropContent,
 * the cards' R8 lambdas), called with the box's or the column's scope.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.appColors
import w1.slot

/** The screen's background, filling the window; [content] lays out the screen in the box. */
@Composable
fun ScreenScaffold(content: Any) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        slot<@Composable BoxScope.() -> Unit>(content)(this)
    }
}

/** A rounded card in the theme's card colour with an outline; [content] is its column's content. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, padding: Dp = 18.dp, content: Any) {
    val shape = RoundedCornerShape(20.dp)
    Column(modifier.clip(shape).background(appColors().card).border(1.dp, appColors().divider, shape).padding(padding)) {
        slot<@Composable ColumnScope.() -> Unit>(content)(this)
    }
}

/** The theme's accent colour. */
@Composable
fun accentColor(): Color = appColors().accent

/** A full-width outlined button with [text]. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier?) {
    OutlinedButton(onClick, modifier ?: Modifier.fillMaxWidth()) { Text(text) }
}

/** A small rounded label; [highlighted] draws it in the accent colour, else muted. */
@Composable
fun StatusChip(text: String, highlighted: Boolean, modifier: Modifier?) {
    val color = if (highlighted) accentColor() else appColors().mutedText
    Text(
        text, (modifier ?: Modifier).clip(RoundedCornerShape(50)).background(color.copy(alpha = 0.14f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color, style = MaterialTheme.typography.labelMedium,
    )
}
