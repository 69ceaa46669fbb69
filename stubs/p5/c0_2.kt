// Stands for androidx.navigation.NavGraphBuilder (R8's p5.c0_2).
package p5

typealias c0_2 = androidx.navigation.NavGraphBuilder
