// Stands for androidx.compose.material3.SurfaceKt (R8's app.core.i5_2): a is Surface(modifier, shape, color,
// contentColor, tonalElevation, shadowElevation, border, content), colours packed, elevations in dp; `default` is
// the $default mask by the real parameter positions.
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import w1.compose

object i5_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
                     shadowElevation: Float, border: BorderStroke?, content: Any, composer: Composer, changed: Int,
                     default: Int) = composer.compose {
        val surfaceColor = if (default and 4 != 0) MaterialTheme.colorScheme.surface else Color(color.toULong())
        Surface(modifier ?: Modifier, if (default and 2 != 0 || shape == null) RectangleShape else shape, surfaceColor,
            if (default and 8 != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
            if (default and 16 != 0) 0.dp else tonalElevation.dp,
            if (default and 32 != 0) 0.dp else shadowElevation.dp,
            border, content as @Composable () -> Unit)
    }
}
