/*
 * Carries AccountRepository.resolveSavedServer's three saved locals, its resume point and the
 * incoming result between suspensions.
 */
package net.torravan.dideban.viewer.data.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended AccountRepository.resolveSavedServer call.
public final class ResolveSavedServerContinuation extends ContinuationImpl {
    Object saved0;
    Object saved1;
    Object saved2;
    int label;
    Object result;
    final AccountRepository repository;

    public ResolveSavedServerContinuation(AccountRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption; the static resolveSavedServer gets the repository passed
        // explicitly and continues from label and the saved slots.
        label |= 0x80000000;
        return repository.resolveSavedServer(null, this);
    }
}
