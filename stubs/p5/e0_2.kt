// Stands for androidx.navigation.NavController (R8's p5.e0_2).
package p5

typealias e0_2 = androidx.navigation.NavController
