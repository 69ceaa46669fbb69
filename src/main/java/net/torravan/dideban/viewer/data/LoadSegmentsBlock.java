/*
 * Suspension state for CameraRepository.loadSegments with four saved locals, the resume label and
 * result; resuming calls the static loadSegments with the stored repository.
 */
package net.torravan.dideban.viewer.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSegmentsBlock extends ContinuationImpl {
    Object L$0;
    int label;
    Object L$1;
    Object L$2;
    Object result;
    Object L$3;
    final CameraRepository this$0;

    public LoadSegmentsBlock(CameraRepository cameraRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cameraRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return CameraRepository.loadSegments(this$0, null, null, this);
    }
}
