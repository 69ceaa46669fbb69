/*
 * Carries ServerClient.poll's two saved locals, its resume point and the incoming result between
 * suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.poll call.
public final class PollContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    int label;
    Object result;
    final ServerClient client;

    public PollContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so poll continues from label and the saved slots instead
        // of starting a fresh poll.
        label |= 0x80000000;
        return client.poll(0, this);
    }
}
