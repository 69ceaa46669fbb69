/*
 * Carries AccountRepository.verifyAndStore's one saved local, its resume point and the incoming
 * result between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended AccountRepository.verifyAndStore call.
public final class VerifyAndStoreContinuation extends ContinuationImpl {
    Object saved0;
    int label;
    Object result;
    final AccountRepository repository;

    public VerifyAndStoreContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption; the static verifyAndStore receives the repository
        // explicitly and continues from label and saved0 instead of restarting.
        label |= 0x80000000;
        return repository.verifyAndStore(null, this);
    }
}
