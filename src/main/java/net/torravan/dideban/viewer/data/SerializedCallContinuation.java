/*
 * Resume state for CameraRepository.saveStreamToExports, holding only the label and result, and
 * re-entering that method when resumed.
 */
package net.torravan.dideban.viewer.data;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class SerializedCallContinuation extends ContinuationImpl {
    Object result;
    int label;
    final CameraRepository this$0;

    public SerializedCallContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Setting label's sign bit tells saveStreamToExports this call resumes it.
        Serializable saveStreamToExports = this$0.saveStreamToExports(null, null, null, null,
            null, null, null, this);
        // COROUTINE_SUSPENDED passes through so the caller suspends too; any other outcome is
        // boxed in kotlin.Result.
        return saveStreamToExports == CoroutineSingletons.COROUTINE_SUSPENDED ? saveStreamToExports : new Result(saveStreamToExports);
    }
}
