/*
 * Coroutine context that carries a Throwable next to a base context. All four context operations
 * forward unchanged to baseContext, so lookups, folds and combining act as if no wrapper were
 * there.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class AbortedContext implements CoroutineContext {
    /**
     * cause is only stored here. No method in this class reads it, so it does not affect context
     * lookups.
     */
    public final Throwable cause;
    public final CoroutineContext baseContext;

    public AbortedContext(CoroutineContext context, Throwable th) {
        this.cause = th;
        this.baseContext = context;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.baseContext.minusKey(key);
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return this.baseContext.fold(obj, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.baseContext.plus(context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.baseContext.get(key);
    }
}
