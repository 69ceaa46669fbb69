/*
 * Holds CameraRepository.countSyncedServers' saved object and int locals, the resume label and the
 * result, and re-enters that method on resume.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    Object L$0;
    int I$0;
    int label;
    Object L$1;
    Object L$2;
    Object result;
    final CameraRepository this$0;

    public RefreshContinuation(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call to countSyncedServers as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.countSyncedServers(null, this);
    }
}
