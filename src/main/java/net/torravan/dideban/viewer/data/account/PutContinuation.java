/*
 * Carries ServerClient.put's two saved locals, its resume point and the incoming result between
 * suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.put call.
public final class PutContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    int label;
    Object result;
    final ServerClient client;

    public PutContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so put resumes at label using the saved slots instead of
        // issuing a new call.
        label |= 0x80000000;
        return client.put(null, this);
    }
}
