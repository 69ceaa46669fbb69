/*
 * Handles a Boolean whose content is unboxed but never used, so true and false give the same
 * result. Mode 0 treats first as a LiveCamera and toggles its cameraKey through
 * ComposeUtils.toggleSelection, using second and third. Any other mode passes first to ab.e0_2.r
 * as the scope, with a CoroutineTask built from the repository and the server config.
 */
package viewer.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.coroutines.CoroutineScope;
import app.alerts.CoroutineTask;
import net.torravan.dideban.viewer.data.ServerConfig;
import net.torravan.dideban.viewer.data.CameraRepository;
import kotlin.jvm.functions.Function1;
import app.ui.ComposeUtils;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

// Boolean change callback: toggles a camera's selection or launches a server request
public final class SwitchCallback implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public SwitchCallback(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            default:
                ((Boolean) value).booleanValue();
                ab.e0_2.r((CoroutineScope) first, null, 0, new CoroutineTask((CameraRepository) second, (ServerConfig) third, null, 7), 3);
                break;
            case 0:
                ((Boolean) value).booleanValue();
                ComposeUtils.toggleSelection((SnapshotStateList) second, (MutableState) third, ((LiveCamera) first).getKey());
                break;
        }
        return Unit.INSTANCE;
    }
}
