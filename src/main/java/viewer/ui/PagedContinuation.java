/*
 * Holds the resumption state for MathUtils.fetchPage. invokeSuspend records the value and sets the
 * sign bit of stateFlags without touching its lower bits. It then calls fetchPage with a null
 * first argument and this object.
 */
package viewer.ui;

import ha.ContinuationImpl;
import fa.Continuation;
import qa.MathUtils;
import app.player.VlcPlayer;

// Coroutine continuation for MathUtils.fetchPage
public final class PagedContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public VlcPlayer reader;
    public int index;
    public int count;
    public long[] pageIds;

    public PagedContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateFlags |= Integer.MIN_VALUE;
        return MathUtils.fetchPage(null, this);
    }
}
