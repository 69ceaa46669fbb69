/*
 * Continuation singleton whose context is fa.j_2.L and which ignores every resume value.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return fa.j_2.L;
    }

    /**
     * Resuming does nothing, so results and exceptions given here are dropped.
     */
    @Override
    public final void resumeWith(Object obj) {
    }
}
