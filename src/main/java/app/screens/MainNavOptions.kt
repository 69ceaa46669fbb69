/*
 * The options of a navigation to main (kinds 0 to 2: NavigateAction, ResetStateAction) or between the main screen's
 * tabs (kind 4: app.routing.selectTab), given as the builder block that NavController.navigate takes.
 */
package app.screens

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class MainNavOptions(private val navController: NavController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    // A move to main drops what led there, up to the start destination; a tab switch keeps the tabs' states.
    override fun invoke(builder: NavOptionsBuilder) =
        (if (kind == 4) switchTabOptions(navController) else clearToStartOptions(navController))(builder)
}
