/*
 * Resume state for CameraRepository.fetchClipRange with only label and result; on resume it calls
 * fetchClipRange again with this object.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CameraRepository this$0;

    public SaveContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        Object fetchClipRange = this$0.fetchClipRange(null, null, null, 0.0, 0.0, null, this);
        // Suspension passes straight through; a finished value is wrapped in kotlin.Result.
        return fetchClipRange == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchClipRange : new Result(fetchClipRange);
    }
}
