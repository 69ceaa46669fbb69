/*
 * Keeps StillCache.fetchStill's saved locals (the L$ and I$ fields), its resume point in label and
 * the last result between suspensions.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object L$1;
    int I$0;
    Object L$2;
    int I$1;
    Object L$3;
    Object result;
    final StillCache this$0;

    public ServiceCallContinuation(StillCache stillCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = stillCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the re-entry into fetchStill as a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchStill(null, null, this);
    }
}
