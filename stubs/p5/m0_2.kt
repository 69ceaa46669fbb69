// Stands for androidx.navigation.NavType's statics (R8's p5.m0_2): d is StringType, the type an argument without
// one gets.
package p5

import androidx.navigation.NavType

object m0_2 {
    @JvmField val d: NavType<String?> = NavType.StringType
}
