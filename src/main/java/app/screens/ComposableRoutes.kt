package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import addserver.AddServerScreen
import addserver.EditServerScreen
import app.about.AboutScreen
import app.camera.CameraScreen
import app.alerts.PlaybackScreen
import app.settings.SettingsScreen
import app.welcome.WelcomeScreen
import app.auth.ui.LoginScreen
import app.cloud.share.CloudScreen
import app.export.ExportsScreen
import app.pairing.showPairingScreen
import g7.ViewerComposables
import w1.compose

// ─── Camera Screen Route ───
internal fun cameraRoute(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val serverId = entry.arguments!!.getString("serverId")!!
    val cameraId = entry.arguments!!.getString("cameraId")!!
    CameraScreen(
        serverId,
        cameraId,
        { navController.popBackStack() },
        { s, c -> navController.navigate("playback/$s/$c") },
        { s, c -> navController.navigate("camera/$s/$c") { launchSingleTop = true } },
    )
}

// ─── Playback Screen Route ───
internal fun playbackRoute(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val serverId = entry.arguments!!.getString("serverId")!!
    val cameraId = entry.arguments!!.getString("cameraId")!!
    PlaybackScreen(
        serverId,
        cameraId,
        { navController.popBackStack() },
        { navController.navigate("main") },
    )
}

// ─── Settings Screen Route ───
internal fun settingsRoute(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SettingsScreen({ navController.popBackStack() }, navController)
}

// ─── Welcome Screen Route ───
internal fun welcomeRoute(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    WelcomeScreen(
        { navController.navigate("login") },
        { navController.navigate("add_server") },
        null,
    )
}

// ─── About Screen Route ───
internal fun aboutRoute(navController: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AboutScreen({ navController.popBackStack() })
}

/**
 * The renderers of the routes that ScreenBuilder kind 7 registers with the nav controller alone, by kind:
 * 0 camera/{serverId}/{cameraId}, 1 playback/{serverId}/{cameraId}, 2 exports, 3 login, 4 cloud_account.
 */
class ComposableRoutes(private val navController: NavController, private val kind: Int) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        composer.compose {
            when (kind) {
                0 -> cameraRoute(navController)(scope, entry)
                1 -> playbackRoute(navController)(scope, entry)
                2 -> ExportsScreen { navController.popBackStack() }
                // A sign-in goes on to main, where the account's servers show once synced.
                3 -> LoginScreen(
                    oa.a_2 { NavigateAction(navController, 8).invoke() },
                    oa.a_2 { navController.popBackStack() },
                    null, currentComposer, 0,
                )
                else -> CloudScreen { navController.popBackStack() }
            }
        }
}

/**
 * pair_device (kind 0) and add_server (kind 1): the forms that a link read from a QR code or a pending serial or
 * host prefill ([first] and [second]: pairing takes its scanned code from the second and its serial from the first,
 * the server form its link from the first and its host from the second). Both end on main once saved, and back
 * returns; either way the two states are cleared (ResetStateAction).
 */
@Suppress("UNCHECKED_CAST")
class ServerFormScreen(
    private val navController: NavController,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        composer.compose {
            val back = { ResetStateAction(navController, first, second, 1).invoke(); Unit }
            if (kind == 0) {
                showPairingScreen(
                    second.value as String?, first.value as String?,
                    { ResetStateAction(navController, first, second, 0).invoke(); Unit }, back,
                    { navController.navigate("add_server") },
                )
            } else {
                AddServerScreen(
                    first.value as String?, second.value as String?,
                    { ResetStateAction(navController, first, second, 2).invoke(); Unit }, back,
                )
            }
        }
}

/**
 * edit_server/{serverId} (kind 0): the server form on the saved server that the route names; main (kind 1), whose
 * actions open the other routes.
 */
class ServerRouteContent(
    private val navController: NavController,
    private val state: MutableState<*>,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        composer.compose {
            if (kind == 0) {
                EditServerScreen(entry.arguments!!.getString("serverId")!!) { navController.popBackStack() }
            } else {
                ViewerComposables.MainScreen(
                    navController,
                    oa.a_2 { navController.navigate("add_server") },
                    oa.c_2 { id -> editServerNavigator(navController)(id as String) },
                    oa.c_2 { serial -> @Suppress("UNCHECKED_CAST") (state as MutableState<Any?>).value = serial; navController.navigate("pair_device") },
                    oa.a_2 { navController.navigate("cloud_account") },
                    oa.a_2 { navController.navigate("exports") },
                    currentComposer, 0,
                )
            }
        }
}
