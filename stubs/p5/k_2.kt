// Stands for androidx.navigation.NavBackStackEntry (R8's p5.k_2).
package p5

typealias k_2 = androidx.navigation.NavBackStackEntry
