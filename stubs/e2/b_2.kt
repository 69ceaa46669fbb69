// Stands for androidx.compose.runtime.internal.ComposableLambdaImpl (R8's e2.b_2; the real class is final): a
// delegating lambda with the short constructor order (key, block, tracked) and the short invokes h and i.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package e2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

class b_2 private constructor(private val impl: ComposableLambdaImpl) : ComposableLambda by impl {
    constructor(key: Int, block: Any, tracked: Boolean) : this(ComposableLambdaImpl(key, tracked, block))

    fun update(block: Any) = impl.update(block)
    fun i(composer: Composer, changed: Int): Any? = impl.invoke(composer, changed)
    fun h(p1: Any?, composer: Composer, changed: Int): Any? = impl.invoke(p1, composer, changed)
}
