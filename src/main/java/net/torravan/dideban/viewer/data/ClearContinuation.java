/*
 * Suspension state for StoreStateLoadingCollector.emit: one saved local, the resume label and the
 * result, kept with the collector so emit can be re-entered.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final StoreStateLoadingCollector this$0;

    public ClearContinuation(StoreStateLoadingCollector storeStateLoadingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = storeStateLoadingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells emit this call is a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
