/*
 * Flow operator that runs a stored transform block for each collection. The transform reaches the
 * block through TransformBlock, together with this operator and the collector.
 */
package flow;

import ba.b0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineFlowBuilder extends UpstreamFlowOperator {
    public final SuspendLambda channelFlow;

    public CoroutineFlowBuilder(Function3 transform, Flow upstream, CoroutineContext context, int i, int i2) {
        super(i, i2, upstream, context);
        // The transform is stored as SuspendLambda, and create casts it back to Function3, so the object
        // passed in must be of both types.
        this.channelFlow = (SuspendLambda) transform;
    }

    @Override
    public final BufferedFlow create(CoroutineContext context, int i, int i2) {
        return new CoroutineFlowBuilder((Function3) this.channelFlow, this.upstream, context, i, i2);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        // coroutineScope is given a new TransformBlock for each collect call, so every collection gets its
        // own block state. A suspended result passes straight through.
        Object f = CoroutineScopeKt.coroutineScope(new TransformBlock(this, collector, null), continuation);
        if (f == ga.a_2.COROUTINE_SUSPENDED) {
            return f;
        }
        return b0_2.a;
    }
}
