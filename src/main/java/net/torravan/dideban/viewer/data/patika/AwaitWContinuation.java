/*
 * Holds resumption state for PatikaRepository.loadServerList; t saves the incoming result, sets
 * the top bit of label, and calls loadServerList again with this object.
 */
package net.torravan.dideban.viewer.data.patika;

public final class AwaitWContinuation extends ha.c_2 {
    int label;
    Object result;
    final PatikaRepository repository;

    public AwaitWContinuation(PatikaRepository instance, ha.c_2 continuationObj) {
        super(continuationObj);
        repository = instance;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // OR-ing leaves the lower label bits untouched.
        this.label |= Integer.MIN_VALUE;
        return repository.loadServerList(this);
    }
}
