/*
 * Collector that sends each value it receives into a channel, waiting when the send suspends.
 */
package flow;

import app.util.coroutine.b0_2;

public final class DelegatingCollector implements db.g_2 {
    public final cb.q_2 target;

    public DelegatingCollector(cb.o_2 channel) {
        // The constructor takes a cb.o_2 but keeps it as a cb.q_2, so only the cb.q_2 operation d
        // is used.
        this.target = channel;
    }

    @Override
    public final Object c(Object obj, fa.d_2 continuation) {
        // The continuation is passed first and the value second, which is the argument order d
        // expects.
        Object result = this.target.d(continuation, obj);
        if (result == ga.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return b0_2.a;
    }
}
