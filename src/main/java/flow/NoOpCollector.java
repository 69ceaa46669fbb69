/*
 * Collector singleton that accepts each value and returns b0_2.a right away, never suspending.
 */
package flow;

import ba.b0_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return b0_2.a;
    }
}
