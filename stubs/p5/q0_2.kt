/* Stands for androidx.navigation.PopUpToBuilder (R8 name p5.q0_2): a is inclusive, b saveState. */
package p5

import androidx.navigation.PopUpToBuilder

typealias q0_2 = PopUpToBuilder

var PopUpToBuilder.a: Boolean
    get() = inclusive
    set(value) {
        inclusive = value
    }

var PopUpToBuilder.b: Boolean
    get() = saveState
    set(value) {
        saveState = value
    }
