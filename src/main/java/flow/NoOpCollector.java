/*
 * Collector singleton that accepts each value and returns b0_2.a right away, never suspending.
 */
package flow;

import app.util.coroutine.b0_2;

public final class NoOpCollector implements db.g_2 {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object c(Object obj, fa.d_2 continuation) {
        return b0_2.a;
    }
}
