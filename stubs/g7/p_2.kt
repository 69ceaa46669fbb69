// Stands for R8's g7.p_2, a bag of material-icons getters, an icon cache (c) and isSystemInDarkTheme (y), among helpers not used by the built files: each icon fits its callers' label.
package g7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector
import w1.compose

object p_2 {
    @JvmField var c: ImageVector? = null
    @JvmStatic fun s(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight // "ماه بعد"
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.RotateRight // "چرخش تصویر"
    @JvmStatic fun w(): ImageVector = Icons.Filled.VisibilityOff // "پنهان کردن رمز"

    /** isSystemInDarkTheme(). */
    @JvmStatic fun y(composer: androidx.compose.runtime.Composer): Boolean {
        var dark = false
        composer.compose { dark = androidx.compose.foundation.isSystemInDarkTheme() }
        return dark
    }
}
