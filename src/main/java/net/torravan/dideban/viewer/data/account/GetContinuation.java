/*
 * Carries ServerClient.get's one saved local, its resume point and the incoming result between
 * suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.get call.
public final class GetContinuation extends ContinuationImpl {
    Object saved0;
    int label;
    Object result;
    final ServerClient client;

    public GetContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so get continues from label and saved0 instead of
        // starting a fresh request.
        label |= 0x80000000;
        return client.get(null, this);
    }
}
