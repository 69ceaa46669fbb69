/*
 * Updates three shared state holders when run, using expanded to decide whether flagState toggles
 * or is forced on.
 */
package viewer.ui;

import androidx.compose.runtime.MutableState;
import app.camera.StateUtils;

public final class ToggleStateAction2 implements oa.a_2 {
    public final boolean expanded;

    public final MutableState flagState, resetState, visibleState;

    public ToggleStateAction2(boolean expanded, MutableState flagState,
            MutableState resetState,
            MutableState visibleState) {
        this.expanded = expanded;
        this.flagState = flagState;
        this.resetState = resetState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object d() {
        MutableState mutableState = flagState;
        boolean bl = this.expanded;
        // When expanded is true, flagState flips (true gives false, false gives true). When
        // expanded is false, flagState becomes true without being read, and resetState is also set
        // to TRUE.
        boolean bl2 = (bl && (Boolean) mutableState.getValue())
                ? false : true;
        mutableState.setValue(bl2);
        if (!bl) {
            resetState.setValue(Boolean.TRUE);
        }
        StateUtils.setFlag(visibleState, true);
        return ba.b0_2.a;
    }
}
