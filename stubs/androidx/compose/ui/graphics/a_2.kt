// Stands for androidx.compose.ui.graphics.GraphicsLayerModifierKt (R8's a_2 in this package): a is
// Modifier.graphicsLayer(block).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, block: Any): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
