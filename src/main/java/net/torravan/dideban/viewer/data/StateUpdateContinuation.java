/*
 * Carries RequestLimiter.withPermit's four saved locals, resume label and incoming result across
 * suspensions, holding the limiter so the call can be re-entered.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateUpdateContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object L$1;
    Object L$2;
    Object L$3;
    Object result;
    final RequestLimiter this$0;

    public StateUpdateContinuation(RequestLimiter requestLimiter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = requestLimiter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label signals a resume to withPermit.
        this.label |= Integer.MIN_VALUE;
        return this$0.withPermit(null, this);
    }
}
