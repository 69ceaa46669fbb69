// Stands for androidx.compose.foundation.layout.BoxScopeInstance (R8's b_2 in this package): b_2.a is the instance,
// a(modifier, alignment) is BoxScope.align.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class b_2 private constructor() {
    fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

    companion object {
        @JvmField val a = b_2()
    }
}
