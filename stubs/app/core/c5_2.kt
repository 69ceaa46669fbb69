// Stands for androidx.compose.material3's SliderKt (R8's app.core.c5_2): b is Slider(value, onValueChange, modifier,
// enabled, valueRange, onValueChangeFinished, colors, interactionSource); R8 removed steps, which every caller leaves
// at 0. `default` is the real $default mask, read by the real parameter positions.
package app.core

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose
import w1.slot

object c5_2 {
    @JvmStatic fun b(value: Float, onValueChange: Any, modifier: Modifier?, enabled: Boolean,
                     valueRange: ClosedFloatingPointRange<Float>?, onValueChangeFinished: Any?, colors: SliderColors?,
                     interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            fun given(bit: Int) = default and (1 shl bit) == 0
            Slider(value, slot<(Float) -> Unit>(onValueChange), modifier ?: Modifier, !given(3) || enabled,
                if (given(4)) valueRange!! else 0f..1f, 0, slot<(() -> Unit)?>(onValueChangeFinished),
                if (given(7)) colors!! else SliderDefaults.colors(), interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() })
        }
}
