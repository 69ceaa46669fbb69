/*
 * Carries ServerClient.patch's three saved locals, its resume point and the incoming result
 * between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.patch call.
public final class PatchContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    Object saved2;
    int label;
    Object result;
    final ServerClient client;

    public PatchContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so patch continues from label and the three saved slots
        // instead of starting over.
        label |= 0x80000000;
        return client.patch(null, null, this);
    }
}
