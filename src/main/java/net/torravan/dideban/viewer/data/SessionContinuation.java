/*
 * Suspension state for ServerClient.login: two saved locals, the resume label and the result, kept
 * with the client for re-entry.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object L$1;
    Object result;
    final ServerClient this$0;

    public SessionContinuation(ServerClient serverClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = serverClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the call to login as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.login(this);
    }
}
