/*
 * Callback that sets a Boolean state to false whenever runStopOrDisposeEffect() is called.
 */
package viewer.ui;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import androidx.compose.runtime.MutableState;
public final class ResetFlagCallback implements LifecycleStopOrDisposeEffectResult {
    public final MutableState flag;

    public ResetFlagCallback(LifecycleStartStopEffectScope source, MutableState mutableState) {
        this.flag = mutableState;
    }

    @Override
    public final void runStopOrDisposeEffect() {
        // The flag is cleared on every call, so repeated calls leave it false.
        this.flag.setValue(Boolean.FALSE);
    }
}
