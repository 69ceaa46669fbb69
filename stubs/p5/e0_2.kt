// Stands for androidx.navigation.NavController (R8's p5.e0_2): k(route, builder) is navigate(route, builder),
// the static m(nav, route, options, mask) is navigate$default.
package p5

typealias e0_2 = androidx.navigation.NavController

/** navigate(route, builder): the route with options built by the caller's block. */
fun androidx.navigation.NavController.k(route: String, builder: androidx.navigation.NavOptionsBuilder.() -> Unit) =
    navigate(route, builder)

/** navigate$default(nav, route, navOptions, extras-mask): the route with the given options and no extras. */
fun androidx.navigation.NavController.Companion.m(nav: androidx.navigation.NavController, route: String,
                                                  navOptions: androidx.navigation.NavOptions?, mask: Int) =
    nav.navigate(route, navOptions)

/** currentBackStackEntryFlow. */
val androidx.navigation.NavController.D get() = currentBackStackEntryFlow
