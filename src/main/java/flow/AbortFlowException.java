/*
 * A cancellation exception that keeps the collector it was raised for, so a handler can check
 * which collector stopped the flow.
 */
package flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient kotlinx.coroutines.flow.FlowCollector collector;

    public AbortFlowException(kotlinx.coroutines.flow.FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No frames are captured, because super.fillInStackTrace is never called. The array is set
        // to empty so getStackTrace returns an empty array rather than null.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
