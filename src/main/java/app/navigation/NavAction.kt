/*
 * A navigation of the welcome screen that goes through a held state: kind 0 goes on after the splash (main with
 * servers, else login: startupAfterSplash), kind 1 opens add_server after clearing the state
 * (returnToAddServerAfterLastServerRemoved).
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.screens.returnToAddServerAfterLastServerRemoved
import app.screens.startupAfterSplash
import net.torravan.dideban.viewer.data.ServerStoreState

@Suppress("UNCHECKED_CAST")
class NavAction(private val navController: NavController, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() = if (kind == 0) {
        startupAfterSplash(state as MutableState<ServerStoreState?>, navController)
    } else {
        returnToAddServerAfterLastServerRemoved(navController, state as MutableState<ServerStoreState?>)
    }
}
