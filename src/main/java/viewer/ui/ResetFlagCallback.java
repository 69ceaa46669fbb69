/*
 * Callback that sets a Boolean state to false whenever a() is called.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;
public final class ResetFlagCallback implements l5.e_2 {
    public final MutableState flag;

    public ResetFlagCallback(l5.f_2 source, MutableState mutableState) {
        this.flag = mutableState;
    }

    @Override
    public final void a() {
        // The flag is cleared on every call, so repeated calls leave it false.
        this.flag.setValue(Boolean.FALSE);
    }
}
