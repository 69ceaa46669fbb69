// Stands for androidx.compose.runtime.RecomposeScopeImpl (R8's w1.h1_2), the value of endRestartGroup(): the
// decompiled code writes its restart block as `scope.d = block`, which is ScopeUpdateScope.updateScope(block).
package w1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias h1_2 = ScopeUpdateScope

@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Any?
    get() = null
    set(block) = updateScope(block as (Composer, Int) -> Unit)
