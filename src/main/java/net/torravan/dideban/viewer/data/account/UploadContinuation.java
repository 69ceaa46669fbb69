/*
 * Carries ServerClient.upload's three saved locals, its resume point and the incoming result
 * between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ServerClient.upload call.
public final class UploadContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    Object saved2;
    int label;
    Object result;
    final ServerClient client;

    public UploadContinuation(ServerClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so upload continues from label and the three saved slots
        // rather than beginning a new upload.
        label |= 0x80000000;
        return client.upload(null, null, null, this);
    }
}
