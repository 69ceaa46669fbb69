/* Stands for androidx.navigation.NavOptionsBuilder (R8 name p5.i0_2): b is launchSingleTop. */
package p5

import androidx.navigation.NavOptionsBuilder

typealias i0_2 = NavOptionsBuilder

var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }
