/*
 * Undoes a receiver registration when its effect is disposed, and does nothing if the receiver was
 * never registered.
 */
package auth;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class ReceiverRegistration implements DisposableEffectResult {
    public final boolean registered;
    public final Context context;
    public final SmsRetrieverReceiver receiver;

    public ReceiverRegistration(boolean registered, DisposableEffectScope scope, Context context, SmsRetrieverReceiver receiver) {
        this.registered = registered;
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public final void dispose() {
        // Any failure from unregisterReceiver, such as the receiver no longer being registered, is
        // caught and wrapped in a failure result that is then dropped, so dispose never throws.
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
                return;
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
                return;
            }
        }
    }
}
