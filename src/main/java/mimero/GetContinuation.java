/*
 * Holds the progress of a suspended ItemStateCallback.loadDefault call, and re-enters it with
 * itself when it resumes.
 */
package mimero;

public final class GetContinuation extends continuations.ContinuationImpl {
    public ItemStateCallback stage;
    public interaction.SessionState callback;
    public Object result;
    public int resultState;
    public final ItemStateCallback owner;

    public GetContinuation(ItemStateCallback owner, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // The sign bit of resultState is set before re-entry and its lower bits stay unchanged;
        // stage and callback are not touched here.
        resultState |= Integer.MIN_VALUE;
        return ItemStateCallback.loadDefault(owner, this);
    }
}
