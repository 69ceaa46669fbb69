/*
 * Holds ActiveServerFlowCollector.emit's saved local, resume label and result, along with the
 * collector needed to call emit again on resume.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ActiveServerFlowCollector this$0;

    public RepositoryContinuation(ActiveServerFlowCollector activeServerFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = activeServerFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label's sign bit marks that call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
