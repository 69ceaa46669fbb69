/*
 * On dispose, calls the callback with false, then releases reader and then writer. Last, it
 * requests orientation 1 (ActivityInfo's portrait constant), but only when the flag is true and an
 * activity exists.
 */
package viewer.ui;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import app.player.VlcPlayer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

// Closes both players and restores orientation when disposed
public final class CloseReaderAction implements DisposableEffectResult {
    public final Function1 callback;
    public final VlcPlayer reader;
    public final VlcPlayer writer;
    public final Activity activity;
    public final MutableState flag;

    public CloseReaderAction(Function1 callback, VlcPlayer reader, VlcPlayer writer, Activity activity, MutableState flag) {
        this.callback = callback;
        this.reader = reader;
        this.writer = writer;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void dispose() {
        this.callback.invoke(false);
        this.reader.release();
        this.writer.release();
        // The flag is read before the null check, so a null or non-Boolean state value throws even
        // when activity is null.
        if (((Boolean) this.flag.getValue()).booleanValue() && this.activity != null) {
            this.activity.setRequestedOrientation(1);
        }
    }
}
