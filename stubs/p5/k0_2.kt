// Stands for androidx.navigation.NavType (R8's p5.k0_2).
package p5

typealias k0_2<T> = androidx.navigation.NavType<T>
