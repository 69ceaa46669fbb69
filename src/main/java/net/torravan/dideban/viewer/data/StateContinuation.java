/*
 * Suspension state for CameraRepository.logout: two saved locals, the resume point in label
 * and the result delivered on resume.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    int label;
    Object L$0;
    Object L$1;
    Object result;
    final CameraRepository this$0;

    public StateContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit set so logoutServer treats the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.logout(null, this);
    }
}
