/*
 * Carries only the resume point and incoming result for AccountRepository.sync, with no saved
 * locals.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended AccountRepository.sync call.
public final class SyncContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AccountRepository repository;

    public SyncContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so sync continues from label on the same repository
        // instead of starting a new sync.
        label |= 0x80000000;
        return repository.sync(this);
    }
}
