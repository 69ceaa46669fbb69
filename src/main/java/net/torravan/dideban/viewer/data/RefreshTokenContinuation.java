/*
 * Suspension state for ServerClient.callApi: two saved locals, the resume label and result, and
 * the client used to re-enter callApi.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokenContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ServerClient this$0;

    public RefreshTokenContinuation(ServerClient serverClient, Continuation continuation) {
        super(continuation);
        this.this$0 = serverClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags that re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.callApi(null, null, this);
    }
}
