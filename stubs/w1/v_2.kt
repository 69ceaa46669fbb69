// Stands for androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller (R8's w1.v_2, internal): L is its scope.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package w1

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller

typealias v_2 = CompositionScopedCoroutineScopeCanceller

val CompositionScopedCoroutineScopeCanceller.L get() = coroutineScope
