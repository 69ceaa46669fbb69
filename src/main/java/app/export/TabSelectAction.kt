/*
 * The guided tour's Previous: ActionLambda's case 13, moved out of that bag unchanged (the bag stays out of the
 * build with its export and camera cases). arg0 is the selected tab's state, arg1 the current route, arg2 the tab
 * bar's controller.
 */
package app.export

import androidx.compose.runtime.MutableState
import app.routing.selectTab
import p5.e0_2

class TabSelectAction(val arg0: Any?, val arg1: Any?, val arg2: Any?, val caseIndex: Int) : oa.a_2 {
    @Suppress("UNCHECKED_CAST")
    override fun d(): Any? {
        when (caseIndex) {
            13 -> {
                val tabIndex = arg0 as MutableState<Int>
                // Passes the index one below the current value; for example, 3 becomes 2.
                selectTab(tabIndex, arg1 as String, arg2 as e0_2, tabIndex.value - 1)
            }
        }
        return Unit
    }
}
