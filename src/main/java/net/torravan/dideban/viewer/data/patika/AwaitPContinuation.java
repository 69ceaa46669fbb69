/*
 * Holds resumption state for PatikaRepository.loadCameraTree; t stores the incoming result, sets
 * the top bit of label, then re-enters loadCameraTree with a null first argument and this object.
 */
package net.torravan.dideban.viewer.data.patika;

public final class AwaitPContinuation extends ha.c_2 {
    Object spilled0;
    Object spilled1;
    int label;
    Object result;
    final PatikaRepository repository;

    public AwaitPContinuation(PatikaRepository instance, ha.c_2 continuationObj) {
        super(continuationObj);
        repository = instance;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // The OR keeps the lower bits of label and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        return repository.loadCameraTree(null, this);
    }
}
