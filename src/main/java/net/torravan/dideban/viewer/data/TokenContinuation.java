/*
 * Suspension state for ServerClient.checkHealth: one saved local, the resume label and the result.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ServerClient this$0;

    public TokenContinuation(ServerClient serverClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = serverClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells checkHealth this call is a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.checkHealth(this);
    }
}
