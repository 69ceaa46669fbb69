/*
 * The trailing button of a saved view in the views menu (kind 1): closes the menu and hands the view to the saved-view
 * action, which opens the view's editor (save or delete).
 */
package callbacks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import w1.compose

class SavedViewTrailingLambda(
    private val action: oa.c_2?,
    private val view: Any?,
    private val menuOpen: MutableState<Any?>?,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        IconButton(onClick = {
            menuOpen?.value = false
            action?.k(view)
        }) { Icon(Icons.Filled.Edit, "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0646\u0645\u0627") }
    }
}
