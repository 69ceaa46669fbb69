// Stands for androidx.compose.material3.ColorSchemeKt (R8's t1.s0_2, also app.core.s0_2): a is LocalColorScheme.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package t1

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object s0_2 {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme
}
