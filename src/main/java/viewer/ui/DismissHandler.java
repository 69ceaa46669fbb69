package viewer.ui;

import androidx.compose.runtime.MutableState;
import app.player.ControlHandle;

import app.camera.StateUtils;

/**
 * Click handler for a dismiss or back action that first closes the control, then hides the
 * controls, and finally navigates when allowed. It also always sets controlState.
 */
public final class DismissHandler implements oa.c_2 {
    public final boolean confirmDeviceQuit;
    public final MutableState controlState;
    public final MutableState controlsVisible;
    public final ControlHandle control;
    public final oa.a_2 onNavigateToLayout;

    public DismissHandler(ControlHandle controlHandle, boolean z, oa.a_2 action, MutableState mutableState, MutableState mutableState2) {
        this.control = controlHandle;
        this.confirmDeviceQuit = z;
        this.onNavigateToLayout = action;
        this.controlsVisible = mutableState;
        this.controlState = mutableState2;
    }

    @Override
    public final Object k(Object obj) {
        long j = o2.c_2.a(obj);
        ControlHandle controlHandle = this.control;
        // Only one step runs per click. An open control is closed first. Otherwise visible
        // controls are hidden. Only when both are already done, and confirmDeviceQuit is true,
        // does onNavigateToLayout run.
        if (controlHandle.isOpen()) {
            controlHandle.close();
        } else {
            MutableState mutableState = this.controlsVisible;
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.FALSE);
            } else if (this.confirmDeviceQuit) {
                this.onNavigateToLayout.d();
            }
        }
        // This runs after every branch, including the case where nothing else happened.
        StateUtils.setFlag(this.controlState, true);
        return ba.b0_2.a;
    }
}
