// Stands for androidx.compose.material3.RadioButtonKt (R8's app.core.y3_2): a is RadioButton(selected, onClick,
// modifier, enabled, colors). Its one caller passes null, false and null, the placeholders of the defaulted
// modifier, enabled and colors, whose $default mask R8 folded away; they take the defaults.
package app.core

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose

object y3_2 {
    @JvmStatic fun a(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean, colors: Any?,
                     composer: Composer, changed: Int) = composer.compose {
        RadioButton(selected, onClick, modifier ?: Modifier)
    }
}
