// Stands for androidx.compose.material3.CheckboxKt (R8's t1.b0_2, named between AndroidMenu_androidKt t1.l_2 and
// ColorScheme t1.q0_2 in R8's order): a is Checkbox(checked, onCheckedChange, modifier, enabled, colors). Its one
// caller passes null, false and null, the placeholders of the defaulted modifier, enabled and colors, whose
// $default mask R8 folded away; they take the defaults.
package t1

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose
import w1.slot

object b0_2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, colors: Any?,
                     composer: Composer, changed: Int) = composer.compose {
        Checkbox(checked, slot<((Boolean) -> Unit)?>(onCheckedChange), modifier ?: Modifier)
    }
}
