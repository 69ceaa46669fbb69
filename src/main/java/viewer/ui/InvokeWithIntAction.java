/*
 * On each invoke, boxes the stored int with Integer.valueOf, passes it to the callback and returns
 * Unit. The value never changes after construction.
 */
package viewer.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Invokes callback with integer parameter
public final class InvokeWithIntAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public InvokeWithIntAction(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer intValue = Integer.valueOf(this.value);
        this.callback.invoke(intValue);
        return Unit.INSTANCE;
    }
}
