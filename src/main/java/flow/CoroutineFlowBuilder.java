/*
 * Flow operator that runs a stored transform block for each collection. The transform reaches the
 * block through TransformBlock, together with this operator and the collector.
 */
package flow;

import app.async.e0_2;

import app.util.coroutine.b0_2;

public final class CoroutineFlowBuilder extends UpstreamFlowOperator {
    public final ha.j_2 channelFlow;

    public CoroutineFlowBuilder(oa.f_2 transform, db.f_2 upstream, fa.i_2 context, int i, int i2) {
        super(i, i2, upstream, context);
        // The transform is stored as ha.j_2, and create casts it back to oa.f_2, so the object
        // passed in must be of both types.
        this.channelFlow = (ha.j_2) transform;
    }

    @Override
    public final BufferedFlow create(fa.i_2 context, int i, int i2) {
        return new CoroutineFlowBuilder((oa.f_2) this.channelFlow, this.upstream, context, i, i2);
    }

    @Override
    public final Object flowCollect(db.g_2 collector, fa.d_2 continuation) {
        // e0_2.f is given a new TransformBlock for each collect call, so every collection gets its
        // own block state. A suspended result passes straight through.
        Object f = e0_2.f(new TransformBlock(this, collector, null), continuation);
        if (f == ga.a_2.COROUTINE_SUSPENDED) {
            return f;
        }
        return b0_2.a;
    }
}
