/*
 * Carries ServerClient.submit's three saved locals, its resume point and the incoming result
 * between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.submit call.
public final class SubmitContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    Object saved2;
    int label;
    Object result;
    final ServerClient client;

    public SubmitContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so submit continues from label and the three saved slots
        // instead of sending again.
        label |= 0x80000000;
        return client.submit(null, null, null, this);
    }
}
