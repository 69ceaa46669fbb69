/*
 * The main screen's tab bar (mode 1, the only mode that callers build): one item for each tab route (feed, devices,
 * processing, playback, settings), the current route's item selected. A tap on another tab goes to its route, popping
 * back to the start tab with its state saved (RouteNavigator's switchTabOptions); each item records its bounds as the
 * tour's anchor tab_<route>.
 */
package home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavController
import app.screens.switchTabOptions
import app.ui2.FolderNodeMapper
import w1.compose

class HomeContentLambda(private val route: String?, private val navController: NavController?, private val mode: Int) :
    Function3<Any?, Composer, Int, Unit> {

    /** Drawn as AnimatedVisibility's content: the first argument is its scope, which the bar doesn't use. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        NavigationBar {
            for ((tabRoute, label, icon) in tabs) {
                NavigationBarItem(
                    selected = route == tabRoute,
                    onClick = {
                        val nav = navController
                        // A tab whose screen the graph doesn't hold yet stays where it is.
                        if (nav != null && route != tabRoute && nav.graph.findNode(tabRoute) != null) {
                            nav.navigate(tabRoute, switchTabOptions(nav))
                        }
                    },
                    icon = { Icon(icon, null) },
                    label = { Text(label, maxLines = 1) },
                    modifier = Modifier.onGloballyPositioned(FolderNodeMapper("tab_$tabRoute", 0)::invoke),
                )
            }
        }
    }

    companion object {
        /** Route, label (the tour's step titles) and icon of each tab, in the tour's order. */
        val tabs: List<Triple<String, String, ImageVector>> = listOf(
            Triple("feed", "\u067e\u062e\u0634 \u0632\u0646\u062f\u0647", Icons.Filled.Videocam),
            Triple("devices", "\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627", Icons.Filled.Storage),
            Triple("processing", "\u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631", Icons.Filled.Face),
            Triple("playback", "\u0628\u0627\u0632\u067e\u062e\u0634", Icons.Filled.History),
            Triple("settings", "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", Icons.Filled.Settings),
        )
    }
}
