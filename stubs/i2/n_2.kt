// Stands for androidx.compose.ui.Modifier.Companion (R8's i2.n_2), the empty Modifier: the object itself (as the
// Kotlin code uses it) and its field `a` (as the Java code reads it).
package i2

import androidx.compose.ui.Modifier

object n_2 : Modifier by Modifier {
    @JvmField val a: Modifier = Modifier
}
