/*
 * Switching the main screen's tab by the tour's step index: navigateToTab of the g7 bag, moved out unchanged under the
 * name its callers use (the tour's Previous, Next and start: TabSelectAction, TabConfirmAction, ServerStateEffect).
 */
package app.routing

import p5.k
import w1.s0_2

// Stores the index, after qa.a_2.y with bounds 0 and 6, into selectedTab, maps the stored
// value to a route, and navigates only when that route differs from currentRoute. Tabs 0,
// 1 and 2 share "feed", so moving among them changes selectedTab without navigating.
fun selectTab(selectedTab: s0_2<Int>, currentRoute: String, navController: p5.e0_2, index: Int) {
    selectedTab.value = qa.a_2.y(index, 0, 6)
    val tab = (selectedTab.value as Number).toInt()
    val route: String
    // Example: index 4 gives "processing"; index 6, and any stored value outside 0 to 5,
    // gives "settings".
    if (tab >= 0 && tab < 3) {
        route = "feed"
    } else if (tab == 3) {
        route = "devices"
    } else if (tab == 4) {
        route = "processing"
    } else if (tab == 5) {
        route = "playback"
    } else {
        route = "settings"
    }
    if (currentRoute == route) {
        return
    }
    // Navigation goes through navController.k with a NavOptionsBuilder bound to the same
    // controller.
    navController.k(route, app.screens.MainNavOptions(navController, 4))
}
