// Stands for androidx.navigation.Navigator (R8's p5.o0_2).
package p5

typealias o0_2 = androidx.navigation.Navigator<*>
