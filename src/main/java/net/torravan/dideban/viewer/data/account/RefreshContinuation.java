/*
 * Carries ServerClient.refresh's two saved locals, its resume point and the incoming result
 * between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.refresh call.
public final class RefreshContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    int label;
    Object result;
    final ServerClient client;

    public RefreshContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so refresh continues from label and the saved slots
        // instead of starting again.
        label |= 0x80000000;
        return client.refresh(this);
    }
}
