/*
 * Carries the resume point and incoming result for ExportStore.publishToMediaStore, re-entering it
 * with the top label bit set when resumed.
 */
package net.torravan.dideban.viewer.data.exports;

import app.util.coroutine.n_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended ExportStore.publishToMediaStore call; a finished value is boxed.
public final class ExportContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ExportStore store;

    public ExportContinuation(ExportStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        Object o = store.publishToMediaStore(null, this);
        // COROUTINE_SUSPENDED must pass back unwrapped so the caller keeps waiting; any other
        // value goes back boxed as a Result.
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : n_2.box(o);
    }
}
