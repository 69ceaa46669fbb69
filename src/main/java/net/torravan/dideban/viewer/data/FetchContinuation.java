/*
 * Resume state for CameraRepository.requestLiveStream, holding the label and result; resuming
 * re-enters requestLiveStream with this object.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CameraRepository this$0;

    public FetchContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label's sign bit marks the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        Object requestLiveStream = this$0.requestLiveStream(null, null, null, null,
            null, null, this);
        // The suspension marker is returned unchanged; any other value is wrapped in kotlin.Result
        // for the caller.
        return requestLiveStream == CoroutineSingletons.COROUTINE_SUSPENDED ? requestLiveStream : new Result(requestLiveStream);
    }
}
