// Stands for androidx.compose.foundation.layout.FlowLayoutKt (R8's c1.m0_2): a is FlowRow(modifier,
// horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, overflow, content); `default` is the real
// $default mask, read by the real parameter positions.
@file:OptIn(ExperimentalLayoutApi::class)

package c1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose
import w1.slot

object m0_2 {
    @JvmStatic fun a(modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?,
                     verticalArrangement: Arrangement.Vertical?, maxItemsInEachRow: Int, maxLines: Int,
                     overflow: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            fun given(bit: Int) = default and (1 shl bit) == 0
            // Modifier is picked by null rather than by default bit 0, as the real $default form
            // does, so a non-null modifier is used even with bit 0 set; changed goes unread.
            FlowRow(modifier ?: Modifier, if (given(1)) horizontalArrangement!! else Arrangement.Start,
                if (given(2)) verticalArrangement!! else Arrangement.Top,
                if (given(3)) maxItemsInEachRow else Int.MAX_VALUE, if (given(4)) maxLines else Int.MAX_VALUE,
                if (given(5)) overflow as FlowRowOverflow else FlowRowOverflow.Clip, slot<@Composable FlowRowScope.() -> Unit>(content))
        }
}
