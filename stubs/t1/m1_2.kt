// Stands for androidx.compose.material3.MaterialThemeKt (R8's t1.m1_2): a is MaterialTheme(colorScheme, shapes,
// typography) with its content constant-propagated by R8: that content is the app root, g7.ViewerComposables.AppRoot.
package t1

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import g7.ViewerComposables
import w1.compose

object m1_2 {
    @JvmStatic fun a(colorScheme: ColorScheme, shapes: Shapes?, typography: Typography, composer: Composer, changed: Int) =
        composer.compose {
            MaterialTheme(colorScheme, shapes ?: MaterialTheme.shapes, typography) { ViewerComposables.AppRoot(0, currentComposer) }
        }
}
