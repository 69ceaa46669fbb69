// Stands for R8's a7.e_2, a bag of material-icons getters, TextUnitKt's sp (C) (and helpers not used by the built files): each icon fits its callers' label.
package a7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    @JvmStatic fun y(): ImageVector = Icons.Filled.Close // "بستن"
    @JvmStatic fun D(): ImageVector = Icons.Filled.Tv // "حالت تلویزیون"
    @JvmStatic fun E(): ImageVector = Icons.AutoMirrored.Filled.VolumeUp // sound on
    @JvmStatic fun z(): ImageVector = Icons.Filled.Fullscreen // "تمام‌صفحه", not full screen
    /** TextUnitKt's Int.sp, packed (the unit Sp in the high word, the float's bits in the low word). */
    @JvmStatic fun C(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
    /** kotlin.comparisons' compareValues, which R8 merged into this class. */
    @JvmStatic fun s(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)
}
