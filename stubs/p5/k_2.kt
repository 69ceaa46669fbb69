// Stands for androidx.navigation.NavBackStackEntry (R8's p5.k_2): M is its destination, whose R is the route.
package p5

typealias k_2 = androidx.navigation.NavBackStackEntry

val androidx.navigation.NavBackStackEntry.M get() = destination
val androidx.navigation.NavDestination.R get() = route
