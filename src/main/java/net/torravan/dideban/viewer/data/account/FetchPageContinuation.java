/*
 * Carries ServerClient.fetchPage's one saved local, its resume point and the incoming result
 * between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.fetchPage call.
public final class FetchPageContinuation extends ContinuationImpl {
    Object saved0;
    int label;
    Object result;
    final ServerClient client;

    public FetchPageContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so fetchPage continues from label and saved0 instead of
        // beginning a fresh fetch.
        label |= 0x80000000;
        return client.fetchPage(0, this);
    }
}
