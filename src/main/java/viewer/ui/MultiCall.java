/*
 * Replays one of four screen calls, chosen by mode, when invoked with a composer: a camera card
 * with a Bitmap frame, an export list item, a processing card, or a profile section. The general
 * constructor takes mode from the caller, so values outside 0 to 2 reach the profile branch. The
 * ProcessingState constructor fixes mode at 2. enabled is passed to every branch, while payload,
 * second and third hold branch-specific objects that i casts back.
 */
package viewer.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import android.graphics.Bitmap;
import app.cloud.share.CloudScreens;
import app.ui5.CameraUiKt;
import app.ui5.ProcessingState;
import g7.ViewerComposables;
import export.ExportListItemView;

public final class MultiCall implements oa.e_2 {
    public final int mode;
    public final boolean enabled;

    public final Object payload, second, third;

    /**
     * The int before mode is not stored. Objects must match the types cast by the branch that mode
     * selects, or i throws ClassCastException.
     */
    public MultiCall(Object item, Object frame, boolean enabled, Object key, int unused,
            int mode) {
        this.mode = mode;
        payload = item;
        second = frame;
        this.enabled = enabled;
        third = key;
    }

    @Override
    public final Object i(Object o, Object o2) {
        switch (mode) {
            case 0:
                LiveCamera item = (LiveCamera) payload;
                Bitmap frame = (Bitmap) second;
                oa.a_2 onMore = (oa.a_2) third;
                Composer $composer = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty = w1.d_2.a0(1);
                ViewerComposables.showCameraCard(item, frame, enabled, onMore, $composer,
                        $dirty);
                break;
            case 1:
                LiveCamera item2 = (LiveCamera) payload;
                LiveStreamItem video = (LiveStreamItem) second;
                Modifier onExport = (Modifier) third;
                Composer $composer2 = (Composer) o;
                ((Integer) o2).getClass();
                // The export branch passes the fixed 24577 where the camera and processing
                // branches pass 1.
                int $dirty2 = w1.d_2.a0(24577);
                ExportListItemView.showExportItem(item2, video, enabled, onExport, $composer2,
                        $dirty2);
                break;
            case 2:
                ProcessingState state = (ProcessingState) payload;
                // Here second holds onMerge and third holds onCancel, as the mode-2 constructor
                // stores them, and ProcessingCard receives onCancel first.
                oa.a_2 onCancel = (oa.a_2) third;
                oa.a_2 onMerge = (oa.a_2) second;
                Composer $composer3 = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty3 = w1.d_2.a0(1);
                CameraUiKt.ProcessingCard(state, enabled, onCancel, onMerge, $composer3,
                        $dirty3);
                break;
            default:
                String name = (String) payload;
                String email = (String) second;
                oa.c_2 onEdit = (oa.c_2) third;
                Composer $composer4 = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty4 = w1.d_2.a0(3073);
                CloudScreens.ProfileSection(name, email, enabled, onEdit, $composer4, $dirty4);
                break;
        }
        return ba.b0_2.a;
    }

    public MultiCall(ProcessingState state, boolean enabled, oa.a_2 onCancel,
            oa.a_2 onMerge, int ignored) {
        mode = 2;
        payload = state;
        this.enabled = enabled;
        third = onCancel;
        second = onMerge;
    }
}
