/*
 * Keeps CameraRepository.doUpdate's saved locals across suspensions, two doubles in D$0 and D$1
 * and four objects in the L$ fields, with the resume label and result.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    double D$0;
    Object L$0;
    double D$1;
    int label;
    Object L$1;
    Object L$2;
    Object result;
    Object L$3;
    final CameraRepository this$0;

    public UpdateContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call to the static doUpdate as a resume.
        this.label |= Integer.MIN_VALUE;
        Object doUpdate = CameraRepository.doUpdate(this$0, null, null, null, null,
            0.0, 0.0, null, this);
        // Suspension passes through; otherwise the value is wrapped in kotlin.Result.
        return doUpdate == CoroutineSingletons.COROUTINE_SUSPENDED ? doUpdate : new Result(doUpdate);
    }
}
