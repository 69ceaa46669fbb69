/*
 * Calls the callback with the stored DeviceLiveView and returns Unit. The mode field is stored,
 * but invoke never reads it, so every mode behaves the same.
 */
package viewer.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Passes the item to the callback
public final class InvokeCallbackAction implements Function0 {
    public final Function1 callback;
    public final DeviceLiveView item;
    public final int mode;

    public InvokeCallbackAction(Function1 callback, DeviceLiveView item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
