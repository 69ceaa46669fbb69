/*
 * Stands for androidx.compose.foundation.lazy.LazyListScope (R8's d1.i_2). S(scope, key, content, mask) is
 * LazyListScope.item$default with the content type (always the default) left out by R8: the callers name it d1.S,
 * as Kotlin can't hang a static member on a typealias; mask bit 1 means no key. The contents are often composable
 * lambdas (e2.b_2), which are Function2 to Function21 at once: Kotlin's checked cast to a function type takes such an
 * object's arity as 2 and fails, so they are handed on through an unchecked cast (a plain JVM cast).
 */
package d1

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

typealias i_2 = LazyListScope

@Suppress("UNCHECKED_CAST")
private fun <T> lambda(block: Any): T = block as T

fun S(scope: LazyListScope, key: Any?, content: Any, mask: Int) =
    scope.item(if (mask and 1 != 0) null else key, null, lambda<@Composable LazyItemScope.() -> Unit>(content))

/** LazyListScope.items(count, key, contentType, itemContent). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.T(count: Int, key: Any?, contentType: Any?, itemContent: Any) =
    items(count, key as ((Int) -> Any)?, (contentType as ((Int) -> Any?)?) ?: { null },
        lambda<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
