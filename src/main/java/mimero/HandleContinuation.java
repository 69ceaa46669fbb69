/*
 * Holds the progress of a suspended ItemStateCallback.loadCached call, and re-enters it with
 * itself when it resumes.
 */
package mimero;

public final class HandleContinuation extends continuations.ContinuationImpl {
    public ItemStateCallback stage;
    public Object result;
    public int resultState;
    public final ItemStateCallback owner;

    public HandleContinuation(ItemStateCallback owner, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // The result is stored and the sign bit set before the call, so loadCached sees both when
        // it runs again.
        resultState |= Integer.MIN_VALUE;
        return ItemStateCallback.loadCached(owner, this);
    }
}
