/*
 * Carries ServerClient.post's two saved locals, its resume point and the incoming result between
 * suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.post call.
public final class PostContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    int label;
    Object result;
    final ServerClient client;

    public PostContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags a resumption, so post picks up at label with the saved slots
        // instead of restarting.
        label |= 0x80000000;
        return client.post(null, this);
    }
}
