/*
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda (R8 name ha.j_2): q(completion, value) is
 * create(value, completion), t is invokeSuspend. Written in Kotlin so that Kotlin subclasses see t as the
 * invokeSuspend(Result) override (SuspendLambda is internal to the stdlib, hence the suppression).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package ha

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class j_2(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun q(completion: Continuation<*>, value: Any?): Continuation<*>

    abstract fun t(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        q(completion, value) as Continuation<Unit>

    final override fun invokeSuspend(result: Result<Any?>): Any? = t(result)
}
