/*
 * Suspension state for ServerListFlowCollector.emit: one saved local, the resume label and the
 * result, plus the collector so emit can be re-entered.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object L$0;
    final ServerListFlowCollector this$0;

    public SubscribeContinuation(ServerListFlowCollector serverListFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = serverListFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the call to emit as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
