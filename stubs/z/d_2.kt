/*
 * Stands for R8's z.d_2, a bag: okhttp3.RequestBody.Companion (n(content, type) is content.toRequestBody(type)) and
 * material-icons getters and icon caches (b, d); each icon fits its callers' label; and navigation-compose's
 * NavHost(navController, startDestination, builder) (d, every other parameter left at its default: mask 1020).
 */
package z

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Pause
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import w1.compose

object d_2 {
    @JvmField var b: ImageVector? = null
    @JvmField var d: ImageVector? = null
    @JvmStatic fun n(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
    @JvmStatic fun H(): ImageVector = Icons.Filled.Pause // "توقف تعویض خودکار", the playing side of play/pause
    @JvmStatic fun A(): ImageVector = Icons.Filled.ChevronLeft // "بعدی" on the left edge
    @JvmStatic fun B(): ImageVector = Icons.Filled.Delete // "حذف", tinted with the error colour

    @JvmStatic fun d(navController: NavController?, startDestination: String, modifier: Any?, contentAlignment: Any?,
                     route: Any?, enterTransition: Any?, exitTransition: Any?, sizeTransform: Any?, builder: oa.c_2?,
                     composer: Composer, changed: Int, default: Int) = composer.compose {
        NavHost(navController as NavHostController, startDestination) { builder!!.k(this) }
    }
}
