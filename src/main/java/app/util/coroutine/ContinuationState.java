/*
 * Continuation that records its scope, the caller's continuation and the last result; its context
 * is always empty, and resuming only stores the result without running anything.
 */
package app.util.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import scope.Scope;

public final class ContinuationState implements Continuation {
    public Scope context;
    public Continuation caller;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.caller = null;
        this.result = result;
    }
}
