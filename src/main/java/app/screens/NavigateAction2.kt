package app.screens

import androidx.navigation.NavController

// ─── Playback Route ───
internal fun playbackNavigator(navController: NavController): (String, String) -> Unit = { s, c ->
    navController.navigate("playback/$s/$c")
}

// ─── Camera Route ───
internal fun cameraNavigator(navController: NavController): (String, String) -> Unit = { s, c ->
    navController.navigate("camera/$s/$c")
}
