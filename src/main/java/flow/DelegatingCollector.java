/*
 * Collector that sends each value it receives into a channel, waiting when the send suspends.
 */
package flow;

import ba.b0_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingCollector implements FlowCollector {
    public final SendChannel target;

    public DelegatingCollector(ProducerScope channel) {
        // The constructor takes a ProducerScope but keeps it as a SendChannel, so only send is
        // used.
        this.target = channel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.target.send(obj, continuation);
        if (result == ga.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return b0_2.a;
    }
}
