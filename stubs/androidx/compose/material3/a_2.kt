// Stands for androidx.compose.material3.SwitchKt (R8's androidx.compose.material3.a_2): a is Switch(checked,
// onCheckedChange, modifier, enabled, colors), thumbContent and interactionSource removed by R8. Its one caller (the
// app-lock setting row) passes null, false and null, the placeholders of the defaulted modifier, enabled and colors,
// whose $default mask R8 folded away; they take the defaults.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose
import w1.slot

object a_2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, colors: Any?,
                     composer: Composer, changed: Int) = composer.compose {
        Switch(checked, slot<((Boolean) -> Unit)?>(onCheckedChange), modifier ?: Modifier)
    }
}
