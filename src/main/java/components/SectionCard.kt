/*
 * The card that holds one section of a screen: the app's card colour on a shape rounded by 18 dp, a 1 dp outline and
 * 16 dp of padding around its content (ComposeUtils.RoundedCard draws the same card in the decompiled form).
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.AppTheme

@Composable
fun SectionCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    val colors = AppTheme.colors(currentComposer)
    Surface(
        modifier, RoundedCornerShape(18.dp), colors.card,
        border = BorderStroke(1.dp, colors.border),
    ) {
        Column(Modifier.padding(16.dp), content = content)
    }
}
