/*
 * Stands for androidx.compose.material3's AndroidMenu_androidKt (R8's t1.l_2): b is DropdownMenuItem(text, onClick,
 * modifier, trailingIcon, enabled, colors, contentPadding); R8 removed leadingIcon and interactionSource, which every
 * caller leaves out. `default` is the real $default mask, read by the real parameter positions.
 */
package t1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose
import w1.slot

object l_2 {
    @JvmStatic fun b(text: Any, onClick: Any?, modifier: Modifier?, trailingIcon: Any?, enabled: Boolean,
                     colors: MenuItemColors?, contentPadding: PaddingValues?, composer: Composer, changed: Int,
                     default: Int) = composer.compose {
        fun given(bit: Int) = default and (1 shl bit) == 0
        DropdownMenuItem(slot<@Composable () -> Unit>(text), slot<() -> Unit>(onClick), modifier ?: Modifier,
            trailingIcon = slot<(@Composable () -> Unit)?>(trailingIcon),
            enabled = !given(5) || enabled,
            colors = if (given(6)) colors!! else MenuDefaults.itemColors(),
            contentPadding = if (given(7)) contentPadding!! else MenuDefaults.DropdownMenuItemContentPadding)
    }
}
