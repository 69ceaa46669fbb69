// Stands for R8's d0.h_2, a bag of material-icons getters, an outlined state setter (b0), kotlin's listOf(element) (u0) and helpers not used by the built files: each icon fits its callers' label.
package d0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

object h_2 {
    /** R8's outline of state.value = value for a Boolean state. */
    @JvmStatic fun b0(state: androidx.compose.runtime.MutableState<Any?>, value: Boolean) {
        state.value = value
    }
    @JvmStatic fun l0(): ImageVector = Icons.Filled.Dashboard // "برای شروع یک چیدمان بسازید"
    @JvmStatic fun m0(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft // "ماه قبل"
    @JvmStatic fun n0(): ImageVector = Icons.Filled.PlayCircle // "پخش" over a thumbnail
    @JvmStatic fun r0(): ImageVector = Icons.Filled.Visibility // "نمایش رمز"
    @JvmStatic fun u0(element: Any?): List<Any?> = listOf(element)
    /** The backing field of a material icon that its caller builds once (Outlined.Cloud). */
    @JvmField var g: ImageVector? = null
}
