/*
 * Carries only the resume point and incoming result for ServerClient.ping, with no saved locals.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.ping call.
public final class PingContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ServerClient client;

    public PingContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so ping continues from label instead of treating this as
        // a new call.
        label |= 0x80000000;
        return client.ping(this);
    }
}
