/*
 * The side work of the home screen (ComposeScreens.HomeScreen): the background sync at its start, the move that the
 * stored servers call for when the session or the store changes, the answer to the notification permission request,
 * and whether the first setup is done.
 */
package home

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import net.torravan.dideban.viewer.data.BackgroundReliability
import net.torravan.dideban.viewer.data.DidebanPush
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.account.AccountSnapshot

/** Whether a server was saved when the home screen started (false: it started at onboarding). */
object SetupState {
    @JvmField var completed = true
}

/** The work that also runs when the network comes back: alarm registration and the account's server sync. */
fun startBackgroundSync() {
    DidebanPush.alertWorker()
    BackgroundReliability.drainEngagementOnWake()
}

/**
 * Main shows the stored servers: when the last one goes (removed, or the account signed out, which empties the
 * store), add_server opens, as after the last removal in StartupRouter.
 */
@Suppress("UNUSED_PARAMETER")
fun onSessionChanged(session: State<AccountSnapshot>, store: State<ServerStoreState?>, navController: NavController) {
    val state = store.value ?: return
    if (state.servers.isEmpty() && navController.currentDestination?.route == "main") {
        navController.navigate("add_server")
    }
}

/** With the permission granted, the alarms are registered again with the devices, so that they can be shown. */
fun onPermissionResult(context: Context, granted: Boolean) {
    if (granted) DidebanPush.alertWorker()
}
