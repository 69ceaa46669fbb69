// Stands for R8's a0.k_2, an outline class: string concatenations R8 pulled out of the callers, and n, the remember
// half of rememberCoroutineScope (stores a CompositionScopedCoroutineScopeCanceller for the scope).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package a0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlinx.coroutines.CoroutineScope

object k_2 {
    @JvmStatic fun f(a: String, b: Float, c: String): String = a + b + c
    @JvmStatic fun g(a: String?, b: String?): String = a + b
    @JvmStatic fun t(a: Any?, b: Any?, c: Any?): String = "$a$b$c"

    @JvmStatic fun n(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller =
        CompositionScopedCoroutineScopeCanceller(scope).also { composer.updateRememberedValue(it) }
}
