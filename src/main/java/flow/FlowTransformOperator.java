/*
 * Flow operator that collects from its upstream straight into the given collector. create builds a
 * copy with a new context and new buffer ints.
 */
package flow;

import app.util.coroutine.b0_2;

public final class FlowTransformOperator extends UpstreamFlowOperator {
    public FlowTransformOperator(int i, int i2, db.f_2 upstream, fa.i_2 context) {
        super(i, i2, upstream, context);
    }

    @Override
    public final BufferedFlow create(fa.i_2 context, int i, int i2) {
        // The ints go back in the constructor's order (i, i2) even though create receives the
        // context first.
        return new FlowTransformOperator(i, i2, this.upstream, context);
    }

    @Override
    public final db.f_2 getUpstream() {
        return this.upstream;
    }

    @Override
    public final Object flowCollect(db.g_2 collector, fa.d_2 continuation) {
        Object a = this.upstream.a(collector, continuation);
        // The suspension marker is passed back unchanged so the caller suspends as well. Any other
        // result becomes the shared b0_2.a value.
        if (a == ga.a_2.COROUTINE_SUSPENDED) {
            return a;
        }
        return b0_2.a;
    }
}
