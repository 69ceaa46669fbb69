// Stands for compose-ui's CompositionLocals (R8's i3.n1_2): l is LocalLayoutDirection, f is LocalDensity.
package i3

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection

object n1_2 {
    @JvmField val f = LocalDensity
    @JvmField val l = LocalLayoutDirection
}
