/*
 * The main screen's tab graph, built into FeedContentLambda's NavHost (start "feed"): feed is the live grid, whose
 * tiles open camera/{serverId}/{cameraId} on the app's own controller and whose fullscreen button flips the main
 * screen's fullscreen flag; devices is the selected servers' tree, whose cameras open their live view; playback lists
 * the same tree and opens a camera's recordings (playback/{serverId}/{cameraId}), its header the exports (the main
 * screen's secondary action); settings is the settings list, whose
 * routes go on the app's controller and whose TV mode row shows the live wall full screen. The arguments keep the caller's
 * order: the add-server action, the main screen's two other actions and its two item actions, the app's and the tab
 * bar's controllers, the menu flag and the fullscreen flag.
 */
package navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.SettingsScreen
import app.common.Overlays
import app.ui5.CameraScreen
import app.viewer.ServerListScreen
import viewer.ui.LiveScreen

class FeedNavGraphBuilder(
    private val onAddServer: Function0<Any?>?,
    private val onPrimaryAction: Function0<Any?>?,
    private val onSecondaryAction: Function0<Any?>?,
    private val onItemAction: Function1<Any?, Any?>?,
    private val onDetailAction: Function1<Any?, Any?>?,
    private val rootNav: NavController?,
    private val tabNav: NavController?,
    private val menuOpen: MutableState<Any?>?,
    private val fullscreen: MutableState<Any?>?,
) : oa.c_2 {

    override fun k(p: Any?): Any? {
        val graph = p as NavGraphBuilder
        graph.composable("feed") {
            LiveScreen.Content(
                { serverId, cameraId -> rootNav?.navigate("camera/$serverId/$cameraId") },
                { onAddServer?.invoke() },
                null, false,
                { fullscreen?.let { it.value = !(it.value as Boolean) } },
                null, null, currentComposer, 0, 0b1100100,
            )
        }
        // The devices tab opens a camera's live view; the playback tab lists the same tree and opens its recordings.
        graph.composable("devices") {
            ServerListScreen({ server, camera -> rootNav?.navigate("camera/${server.id}/${camera.id}") }, { onAddServer?.invoke() })
        }
        // The processing tab: its overlays (a sighting, a camera full screen) hide the main screen's tab bar.
        graph.composable("processing") {
            CameraScreen({ Overlays.visible.value = it }, { onAddServer?.invoke() })
        }
        graph.composable("playback") {
            ServerListScreen({ server, camera -> rootNav?.navigate("playback/${server.id}/${camera.id}") }, { onAddServer?.invoke() },
                onExports = { onSecondaryAction?.invoke() })
        }
        graph.composable("settings") {
            SettingsScreen({ tabNav?.popBackStack() }, rootNav) { fullscreen?.value = true }
        }
        return Unit
    }
}
