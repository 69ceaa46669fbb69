/*
 * The home screen's navigation graph: ScreenBuilder kind 7 registers every route on it. The states are the loaded
 * store and the links or serials that one screen leaves for the next (see ScreenBuilder kind 7 for which route reads
 * which).
 */
package home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.ui3.ScreenBuilder
import net.torravan.dideban.viewer.data.ServerStoreState

fun NavGraphBuilder.viewerNavGraph(
    storeState: State<ServerStoreState?>,
    navController: NavHostController,
    serverLink: MutableState<Any?>,
    pairingLink: MutableState<Any?>,
    pendingSerial: MutableState<Any?>,
) {
    ScreenBuilder(storeState as MutableState<*>, navController, serverLink, pairingLink, pendingSerial, 7).invoke(this)
}
