/*
 * Dispose result that releases a VlcPlayer and may reset the activity's requested orientation when
 * its effect ends. Which orientation it applies, and which flag check it uses, depend on kind.
 */
package app.export;

import android.app.Activity;

import app.player.VlcPlayer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class OrientationLockAction implements DisposableEffectResult {
    public final int kind;
    public final VlcPlayer player;
    public final Activity activity;
    public final MutableState state;

    public OrientationLockAction(VlcPlayer vlcPlayer, Activity activity, MutableState mutableState, int i) {
        this.kind = i;
        this.player = vlcPlayer;
        this.activity = activity;
        this.state = mutableState;
    }

    @Override
    public final void dispose() {
        Activity activity;
        switch (this.kind) {
            case 0:
                // The player is released first in both kinds, whatever the flag says.
                this.player.release();
                if (Globals.readFlag(this.state) && (activity = this.activity) != null) {
                    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, handing orientation back to the
                    // system. A null activity skips this step.
                    activity.setRequestedOrientation(-1);
                }
                return;
            default:
                this.player.release();
                if (((Boolean) this.state.getValue()).booleanValue() && (activity = this.activity) != null) {
                    // 1 is SCREEN_ORIENTATION_PORTRAIT, applied only when the state holds true and
                    // an activity exists.
                    activity.setRequestedOrientation(1);
                }
                return;
        }
    }
}
