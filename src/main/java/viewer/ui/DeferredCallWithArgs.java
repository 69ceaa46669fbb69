/*
 * Stores up to four arguments and, when invoked with a composer, replays one of four screen calls
 * chosen by mode: a player panel, an info screen with four oa.a_2 callbacks, a playback screen, or
 * a server tree. The general constructor takes mode from the caller, so any value other than 0, 1
 * or 2 reaches the server-tree branch. The ServerConfig constructor fixes mode at 3. All values
 * share the Object fields payload, second, third and fourth, and each branch casts them to its own
 * types.
 */
package viewer.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.alerts.PlaybackScreenKt;
import app.camera.ServerScreenKt;
import app.pairing.PairingScreens;
import app.player.PlayerController;
import app.player.VlcPlayer;
import net.torravan.dideban.viewer.data.ServerConfig;
import screens.StateUtils;

public final class DeferredCallWithArgs implements oa.e_2 {
    public final int mode;

    public final Object payload, second, third, fourth;

    /**
     * mode is the last parameter, and the int before it is not stored. The caller must pass
     * objects whose types match the branch that mode selects, or i throws ClassCastException.
     */
    public DeferredCallWithArgs(Object payload,
                                Object items,
                                Object onImport,
                                Object navigateToSettings,
                                int unused,
                                int mode) {
        this.mode = mode;
        this.payload = payload;
        second = items;
        third = onImport;
        fourth = navigateToSettings;
    }

    @Override
    public final Object i(Object o, Object o2) {
        switch (mode) {
            case 0:
                String id = (String) payload;
                PlayerController controller = (PlayerController) second;
                VlcPlayer state = (VlcPlayer) third;
                Modifier onDelete = (Modifier) fourth;
                // The Integer cast below is otherwise unused and only fails on a null or
                // non-Integer argument.
                Composer $composer = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty = w1.d_2.a0(1);
                StateUtils.showPlayerPanel(id, controller, state, onDelete, $composer, $dirty);
                break;
            case 1:
                oa.a_2 onStartPairing = (oa.a_2) payload;
                oa.a_2 onFullHistory = (oa.a_2) second;
                oa.a_2 onExport = (oa.a_2) third;
                oa.a_2 onDeleteAll = (oa.a_2) fourth;
                Composer $composer2 = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty2 = w1.d_2.a0(1);
                PairingScreens.showInfoScreen(onStartPairing, onFullHistory, onExport,
                        onDeleteAll, $composer2, $dirty2);
                break;
            case 2:
                String cameraId = (String) payload;
                String recordKey = (String) second;
                oa.a_2 onStop = (oa.a_2) third;
                oa.a_2 onDelete2 = (oa.a_2) fourth;
                Composer $composer3 = (Composer) o;
                ((Integer) o2).getClass();
                int $dirty3 = w1.d_2.a0(1);
                PlaybackScreenKt.PlaybackScreen(cameraId, recordKey, onStop, onDelete2,
                        $composer3, $dirty3);
                break;
            default:
                // This branch reads the ServerConfig from second and the id from payload, matching
                // the dedicated constructor, which stores them crosswise to its parameter order.
                ServerConfig server = (ServerConfig) second;
                String id2 = (String) payload;
                oa.c_2 onView = (oa.c_2) third;
                oa.a_2 onEdit = (oa.a_2) fourth;
                Composer $composer4 = (Composer) o;
                ((Integer) o2).getClass();
                // Unlike the other branches, which pass 1, this one passes the fixed 3073.
                int $dirty4 = w1.d_2.a0(3073);
                ServerScreenKt.ServerTree(server, id2, onView, onEdit, $composer4, $dirty4);
                break;
        }
        return ba.b0_2.a;
    }

    public DeferredCallWithArgs(ServerConfig server, String id,
            oa.c_2 onImport, oa.a_2 onScanClick2,
            int ignored) {
        mode = 3;
        second = server;
        payload = id;
        third = onImport;
        fourth = onScanClick2;
    }
}
