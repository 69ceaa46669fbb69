package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.about.AboutScreen
import app.camera.CameraScreen
import app.alerts.PlaybackScreen
import app.settings.SettingsScreen
import app.welcome.WelcomeScreen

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
    SettingsScreen({ navController.popBackStack() })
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
