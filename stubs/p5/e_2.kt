// Stands for androidx.navigation.NamedNavArgument (R8's p5.e_2): made from a name and its NavArgument.
package p5

typealias e_2 = androidx.navigation.NamedNavArgument
