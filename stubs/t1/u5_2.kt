// Stands for androidx.compose.material3.TypographyKt (R8's t1.u5_2, also app.core.u5_2): a is LocalTypography.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package t1

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object u5_2 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = androidx.compose.material3.LocalTypography
}
