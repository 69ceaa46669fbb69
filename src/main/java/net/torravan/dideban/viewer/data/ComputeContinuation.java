/*
 * Resume state for CameraRepository.requestRecordingClip, holding label and result; resuming calls
 * requestRecordingClip again with this object.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComputeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CameraRepository this$0;

    public ComputeContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label's sign bit tells the method this is a resume.
        this.label |= Integer.MIN_VALUE;
        Object requestRecordingClip = this$0.requestRecordingClip(null, null, null,
            null, 0.0, 0.0, null, null, this);
        // COROUTINE_SUSPENDED goes back unchanged so the caller suspends; a finished value comes
        // back inside kotlin.Result.
        return requestRecordingClip == CoroutineSingletons.COROUTINE_SUSPENDED ? requestRecordingClip : new Result(requestRecordingClip);
    }
}
