/*
 * Holds the progress of a suspended LoadSource.load call, and re-enters load with itself when it
 * resumes.
 */
package mimero;

public final class LoadContinuation extends continuations.ContinuationImpl {
    public LoadSource stage;
    public long position;
    public Object result;
    public int resultState;
    public final LoadSource owner;

    public LoadContinuation(LoadSource owner, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // The sign bit of resultState is set while its other bits are kept, and this happens
        // before load is re-entered with this continuation.
        resultState |= Integer.MIN_VALUE;
        return owner.load(0L, null, this);
    }
}
