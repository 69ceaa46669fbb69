// Stands for androidx.compose.runtime.Composer.Companion (R8's w1.l_2): `a` is Composer.Empty.
package w1

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField val a: Any = Composer.Empty
}
