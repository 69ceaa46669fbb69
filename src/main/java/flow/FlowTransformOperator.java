/*
 * Flow operator that collects from its upstream straight into the given collector. create builds a
 * copy with a new context and new buffer ints.
 */
package flow;

import ba.b0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransformOperator extends UpstreamFlowOperator {
    public FlowTransformOperator(int i, int i2, Flow upstream, CoroutineContext context) {
        super(i, i2, upstream, context);
    }

    @Override
    public final BufferedFlow create(CoroutineContext context, int i, int i2) {
        // The ints go back in the constructor's order (i, i2) even though create receives the
        // context first.
        return new FlowTransformOperator(i, i2, this.upstream, context);
    }

    @Override
    public final Flow getUpstream() {
        return this.upstream;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object a = this.upstream.collect(collector, continuation);
        // The suspension marker is passed back unchanged so the caller suspends as well. Any other
        // result becomes the shared b0_2.a value.
        if (a == ga.a_2.COROUTINE_SUSPENDED) {
            return a;
        }
        return b0_2.a;
    }
}
