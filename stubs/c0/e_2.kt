// Stands for R8's c0.e_2, a bag of material-icons getters, an outlined state setter (k) and helpers not used by the built files: each icon fits its callers' label.
package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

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
}
