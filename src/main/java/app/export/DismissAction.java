/*
 * Click handler whose behaviour depends on kind, pairing a callback with one MutableState. Kind 0
 * clears an open flag instead of calling the callback. Kind 1 clears the flag and then calls an
 * optional callback. Kinds 2, 3 and above call the callback and then add one to an int held in the
 * state.
 */
package app.export;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.ui4.ComposeScreens;

public final class DismissAction implements Function0 {
    public final int kind;
    public final Function0 callback;
    public final MutableState state;

    public DismissAction(Function0 actionCallback, MutableState mutableState, int i) {
        this.kind = i;
        this.callback = actionCallback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Function0 actionCallback;
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                // When the flag is set, only the flag is cleared. The callback runs on a later
                // call once the flag is false: true becomes false, then the next false calls the
                // callback.
                if (Globals.readFlag(mutableState)) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                Function0 actionCallback2 = this.callback;
                // Only kind 1 tolerates a null callback; the other kinds call it directly.
                if (actionCallback2 != null) {
                    actionCallback2.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                actionCallback = this.callback;
                break;
            case 3:
                actionCallback = this.callback;
                break;
            // Kinds above 3 read the counter through a Number cast, while kinds 2 and 3 go through
            // ComposeScreens.getIntValue. Both add 1 after the callback returns.
            default:
                this.callback.invoke();
                MutableState counterState = this.state;
                counterState.setValue(((Number) counterState.getValue()).intValue() + 1);
                return Unit.INSTANCE;
        }
        // The callback runs before the increment, so a state holding 4 becomes 5 only after the
        // callback returns.
        actionCallback.invoke();
        MutableState mutableState2 = this.state;
        mutableState2.setValue(ComposeScreens.getIntValue(mutableState2) + 1);
        return Unit.INSTANCE;
    }
}
