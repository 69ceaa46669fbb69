// Stands for R8's v8.a_2, a bag of material-icons getters and icon caches (b, d, e), among helpers not used by the built files: each icon fits its callers' label;
// x is navigation-compose's rememberNavController.
package v8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import w1.composeValue

object a_2 {
    @JvmField var b: ImageVector? = null
    @JvmField var d: ImageVector? = null
    @JvmField var e: ImageVector? = null
    @JvmStatic fun q(): ImageVector = Icons.Filled.ChevronLeft // "باز کردن نمای دستگاه"
    @JvmStatic fun s(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward // the other way from the arrow-left icon
    @JvmStatic fun t(): ImageVector = Icons.Filled.Search // beside "جستجو در سرور، پوشه یا دوربین…"
    @JvmStatic fun x(navigators: Array<out Navigator<*>>, composer: Composer): NavHostController =
        composer.composeValue { rememberNavController(*navigators) }
}
