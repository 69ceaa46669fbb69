/*
 * Continuation frame for StatefulCollector.c. It keeps label, the collector, the value and the
 * result between suspensions, so a later call can resume where it stopped.
 */
package flow;

public final class SuspendingContinuation extends ha.c_2 {
    public int label;
    public StatefulCollector savedCollector;
    public Object savedValue;
    public Object result;
    public final StatefulCollector owner;

    public SuspendingContinuation(StatefulCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // OR-ing sets only the top bit and leaves the lower label bits as they are. owner.c is
        // then called again with a null value and this frame, and it picks up its state from the
        // saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }
}
