/*
 * Coroutine context that carries a Throwable next to a base context. All four context operations
 * forward unchanged to baseContext, so lookups, folds and combining act as if no wrapper were
 * there.
 */
package flow;

public final class AbortedContext implements fa.i_2 {
    /**
     * cause is only stored here. No method in this class reads it, so it does not affect context
     * lookups.
     */
    public final Throwable cause;
    public final fa.i_2 baseContext;

    public AbortedContext(fa.i_2 context, Throwable th) {
        this.cause = th;
        this.baseContext = context;
    }

    @Override
    public final fa.i_2 L(fa.h_2 key) {
        return this.baseContext.L(key);
    }

    @Override
    public final Object O(Object obj, oa.e_2 operation) {
        return this.baseContext.O(obj, operation);
    }

    @Override
    public final fa.i_2 h(fa.i_2 context) {
        return this.baseContext.h(context);
    }

    @Override
    public final fa.g_2 n(fa.h_2 key) {
        return this.baseContext.n(key);
    }
}
