/*
 * Stands for R8's z2.c_2, a bag: OkHttp's hostnames helpers (Q(host) is toCanonicalHost, null for a host that is
 * not valid) and material-icons getters and an icon cache (f); each icon fits its callers' label.
 */
package z2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector
import okhttp3.internal.toCanonicalHost

object c_2 {
    @JvmField var f: ImageVector? = null
    @JvmStatic fun Q(host: String): String? = host.toCanonicalHost()
    @JvmStatic fun x(): ImageVector = Icons.Filled.ChevronRight // "قبلی" on the right edge
    @JvmStatic fun y(): ImageVector = Icons.Filled.DirectionsCar // a detection that is a plate
    @JvmStatic fun C(): ImageVector = Icons.Filled.Share // "اشتراک"
}
