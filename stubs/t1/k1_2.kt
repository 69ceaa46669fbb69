// Stands for androidx.compose.material3.IconKt (R8's t1.k1_2): b is Icon(imageVector, contentDescription,
// modifier, tint), tint as a packed colour; `default` is the $default mask by the real parameter positions.
package t1

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import w1.compose

object k1_2 {
    @JvmStatic fun b(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer,
                     changed: Int, default: Int) = composer.compose {
        Icon(icon, description, modifier ?: Modifier,
            if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
    }
}
