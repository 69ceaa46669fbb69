// Stands for androidx.compose.foundation.layout.RowScopeInstance (R8's c1.p1, internal): a is the instance.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

object p1 {
    @JvmField val a: RowScope = RowScopeInstance
}
