// Stands for androidx.navigation.NavArgument (R8's p5.f_2), as NavArgument.Builder builds it from a type alone.
package p5

import androidx.navigation.NavArgument
import androidx.navigation.NavType

@Suppress("UNCHECKED_CAST")
fun f_2(type: NavType<*>): NavArgument = NavArgument.Builder().setType(type as NavType<Any?>).build()
