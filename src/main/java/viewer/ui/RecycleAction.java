/*
 * Releases the stored VlcPlayer when the disposable effect leaves composition.
 */
package viewer.ui;

import app.player.VlcPlayer;
import androidx.compose.runtime.DisposableEffectResult;

// Releases player when disposed
public final class RecycleAction implements DisposableEffectResult {
    public final VlcPlayer reader;
    public final int index;

    public RecycleAction(VlcPlayer reader, int index) {
        this.index = index;
        this.reader = reader;
    }

    @Override
    public final void dispose() {
        // Each index from 0 to 3 and the default all call release once, so index does not change
        // what dispose does.
        switch (index) {
            case 0:
                this.reader.release();
                return;
            case 1:
                this.reader.release();
                return;
            case 2:
                this.reader.release();
                return;
            case 3:
                this.reader.release();
                return;
            default:
                this.reader.release();
                return;
        }
    }
}
