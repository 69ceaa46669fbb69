/*
 * Two navigation helpers driven by the server store. After the splash they route by whether any
 * server exists. After the last removal they reset the mirror and open add_server.
 */
package app.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import net.torravan.dideban.viewer.data.ServerStoreState

/**
 * Opens the main screen when servers are stored, the login screen otherwise.
 */
internal fun startupAfterSplash(serverStore: MutableState<ServerStoreState?>, navController: NavController) {
    // A null serverStore.value throws here, so call only once the store has loaded.
    if (serverStore.value!!.servers.isNotEmpty()) {
        navController.navigate("main")
    } else {
        navController.navigate("login")
    }
}

/**
 * Clears the server store mirror and opens the add-server screen.
 */
internal fun returnToAddServerAfterLastServerRemoved(navController: NavController, serverStoreMirror: MutableState<ServerStoreState?>) {
    // Cleared before navigating, so the mirror keeps no list from before the removal.
    serverStoreMirror.value = null
    navController.navigate("add_server")
}
