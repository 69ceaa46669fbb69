// Stands for androidx.navigation.NavController (R8's p5.e0_2): k(route, builder) is navigate(route, builder).
package p5

typealias e0_2 = androidx.navigation.NavController

/** navigate(route, builder): the route with options built by the caller's block. */
fun androidx.navigation.NavController.k(route: String, builder: androidx.navigation.NavOptionsBuilder.() -> Unit) =
    navigate(route, builder)
