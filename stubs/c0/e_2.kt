// Stands for R8's c0.e_2, a bag of material-icons getters, an outlined state setter (k), foundation's Canvas (d) and helpers not used by the built files: each icon fits its callers' label.
package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector
import w1.compose

object e_2 {
    /** R8's outline of state.value = value for a Boolean state. */
    @JvmStatic fun k(state: androidx.compose.runtime.MutableState<Any?>, value: Boolean) {
        state.value = value
    }
    @JvmStatic fun T(): ImageVector = Icons.AutoMirrored.Filled.NavigateNext // "صفحه بعد"
    @JvmStatic fun U(): ImageVector = Icons.Filled.AspectRatio // "نسبت تصویر"
    @JvmStatic fun V(): ImageVector = Icons.Filled.Cloud // a cloud server
    @JvmStatic fun X(): ImageVector = Icons.Filled.Face // a detection that is not a plate
    @JvmStatic fun d0(): ImageVector = Icons.Filled.ZoomOut // "بزرگ‌نمایی کمتر"
    /** foundation's Canvas(modifier, onDraw), with the caller's composer; R8 put the changed flags first. */
    @JvmStatic fun d(changed: Int, modifier: androidx.compose.ui.Modifier, onDraw: Any, composer: androidx.compose.runtime.Composer) =
        composer.compose { androidx.compose.foundation.Canvas(modifier, w1.slot<androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit>(onDraw)) }
}
