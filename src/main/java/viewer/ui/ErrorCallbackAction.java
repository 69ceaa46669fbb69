/*
 * Picks between two callbacks depending on whether owner is null, and always returns Unit.
 */
package viewer.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Passes the value to the callback when a camera is set, otherwise runs the fallback
public final class ErrorCallbackAction implements Function0 {
    public final LiveCamera owner;
    public final Function1 callback;
    public final int value;
    public final Function0 fallback;

    public ErrorCallbackAction(LiveCamera owner, Function1 callback, int value, Function0 fallback) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        // A non-null owner sends value, boxed as an Integer, to the callback and skips the
        // fallback; a null owner runs only the fallback. The owner itself is never passed on.
        if (this.owner != null) {
            Integer error = this.value;
            this.callback.invoke(error);
        } else {
            this.fallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
