/*
 * Carries ServerClient.delete's two saved locals, its resume point and the incoming result between
 * suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.delete call.
public final class DeleteContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    int label;
    Object result;
    final ServerClient client;

    public DeleteContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so delete continues from label and the saved slots
        // instead of issuing another call.
        label |= 0x80000000;
        return client.delete(null, this);
    }
}
