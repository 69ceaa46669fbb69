/*
 * Holds the arguments for one of three screen calls and replays that call when invoked with a
 * composer. Which constructor is used fixes mode at 0, 1 or 2. Each constructor stores its values
 * in the shared Object fields payload and first, and i casts them back to the types its branch
 * expects. A value stored under one mode and read under another therefore fails with
 * ClassCastException.
 */
package viewer.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.media.ui.MediaScreensKt;
import java.util.List;
import screens.StateUtils;

public final class DeferredCall implements oa.e_2 {
    public final int mode;
    public final int flags;

    public final Object payload, first;

    public DeferredCall(int flags, List items, Modifier scope, int unused) {
        mode = 1;
        this.flags = flags;
        this.payload = items;
        first = scope;
    }

    @Override
    public final Object i(Object o, Object o2) {
        switch (mode) {
            case 0:
                LiveCamera it = (LiveCamera) payload;
                oa.c_2 onShowDeviceLocal = (oa.c_2) first;
                // The second argument is cast to Integer just below and then ignored; that cast
                // and the getClass call only throw ClassCastException or NullPointerException when
                // it is not a non-null Integer.
                Composer $composer = (Composer) o;
                ((Integer) o2).getClass();
                // Mode 0 passes a fixed 49 here and hands flags to CameraCard as an ordinary
                // argument.
                int $dirty = w1.d_2.a0(49);
                LiveViewScreenKt.CameraCard(it, flags, onShowDeviceLocal, $composer, $dirty);
                break;
            case 1:
                List tabs = (List) payload;
                Modifier onSave = (Modifier) first;
                Composer $composer2 = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty2 = w1.d_2.a0(1);
                StateUtils.showItemList(flags, tabs, onSave, $composer2, $dirty2);
                break;
            default:
                ImageVector modifier = (ImageVector) payload;
                String error = (String) first;
                Composer $composer3 = (Composer) o;
                ((Integer) o2).intValue();
                // Only mode 2 derives this from flags, by setting its lowest bit: flags 6 becomes
                // 7, and 7 stays 7.
                int $dirty3 = w1.d_2.a0(flags | 1);
                MediaScreensKt.MessageView(modifier, error, $composer3, $dirty3);
                break;
        }
        return ba.b0_2.a;
    }

    public DeferredCall(LiveCamera it, int flags, oa.c_2 onShowDeviceLocal,
            int ignored) {
        mode = 0;
        payload = it;
        this.flags = flags;
        first = onShowDeviceLocal;
    }

    public DeferredCall(ImageVector modifier, String error, int flags) {
        mode = 2;
        this.payload = modifier;
        first = error;
        this.flags = flags;
    }
}
