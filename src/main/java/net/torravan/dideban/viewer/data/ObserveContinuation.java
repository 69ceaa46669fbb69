/*
 * Holds FilteredStoreFlowCollector.emit's saved local, resume label and result, together with the
 * collector needed to call emit again on resume.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final FilteredStoreFlowCollector this$0;

    public ObserveContinuation(FilteredStoreFlowCollector filteredStoreFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = filteredStoreFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label's sign bit marks that call to emit as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
