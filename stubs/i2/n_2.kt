// Stands for androidx.compose.ui.Modifier.Companion (R8's i2.n_2): `a` is the empty Modifier.
package i2

import androidx.compose.ui.Modifier

object n_2 {
    @JvmField val a: Modifier = Modifier
}
