/*
 * When run, reads the current value of state.videoSize, casts it to android.util.Size and passes
 * it with context to PipHelper.enterPictureInPicture.
 */
package viewer.ui;

import android.content.Context;
import android.util.Size;
import app.common.PipHelper;
import app.player.VlcPlayer;

public final class SizeAction implements oa.a_2 {
    public final int mode;
    public final Context context;

    public final VlcPlayer state;

    public SizeAction(Context context, VlcPlayer state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object d() {
        switch (mode) {
            case 0:
                // The value is read on every run, not at construction. A non-Size value throws
                // ClassCastException, while null passes the cast unchanged.
                Size size = (Size) state.getVideoSize().getValue();
                PipHelper.enterPictureInPicture(context, size);
                break;
            default:
                size = (Size) state.getVideoSize().getValue();
                PipHelper.enterPictureInPicture(context, size);
        }
        return ba.b0_2.a;
    }
}
