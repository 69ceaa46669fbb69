/*
 * Suspension state for CameraRepository.findServerById: one saved local, the resume label and the
 * incoming result.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final CameraRepository this$0;

    public LogoutContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets findServerById tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this$0.findServerById(null, this);
    }
}
