package app.screens

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

// ─── Edit Server Route ───
internal fun editServerNavigator(navController: NavController): (String) -> Unit = {
    navController.navigate("edit_server/$it")
}

// Pops up to the start destination and launches single-top
internal fun clearToStartOptions(navController: NavController): NavOptionsBuilder.() -> Unit = {
    popUpTo(navController.graph.startDestinationId) { inclusive = true }
    launchSingleTop = true
}

// Pops up to the start destination keeping its state, launches single-top and restores state
internal fun switchTabOptions(navController: NavController): NavOptionsBuilder.() -> Unit = {
    popUpTo(navController.graph.startDestinationId) { saveState = true }
    launchSingleTop = true
    restoreState = true
}
