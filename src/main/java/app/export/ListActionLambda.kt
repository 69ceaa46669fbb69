/*
 * Packs three list-row actions into one function chosen by caseIndex: sharing an export, binding a
 * camera name to an input, and reporting an appearance's position.
 */
package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import app.media.ui.Appearance
import app.media.ui.CameraViewModel
import app.core.InputTarget
import viewer.ui.LiveCamera
import app.widgets.Widgets
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

class ListActionLambda(val arg0: Any?, val arg1: Any?, val arg2: Any?, val caseIndex: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            0 -> (arg0 as Context).startActivity((arg1 as ExportStore).getShareIntent(arg2 as ExportItem))
            1 -> Widgets.bindValue(arg1 as InputTarget, arg2 as MutableState<*>, (arg0 as LiveCamera).name)
            else -> {
                val callback = arg0 as (Int) -> Unit
                val list = (arg1 as CameraViewModel).getAppearances()
                val appearance = arg2 as Appearance
                var index = -1
                // Finds the first appearance whose id matches. No match leaves index at -1, so
                // callback always gets a value; for example, a match in third place gives 2.
                val found = list.indexOfFirst { it.id == appearance.id }
                if (found >= 0) index = found
                callback(index)
            }
        }
    }
}
