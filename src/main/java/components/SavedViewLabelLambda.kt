/*
 * The label of a saved view in the views menu (kind 5): its name, bold and in the primary colour while it is the view
 * shown.
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import net.torravan.dideban.viewer.data.SavedView
import w1.compose

class SavedViewLabelLambda(private val kind: Int, private val view: SavedView?, private val activeViewId: String?) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val active = view != null && view.id == activeViewId
        Text(
            view?.name.orEmpty(),
            color = if (active) MaterialTheme.colorScheme.primary else Color.Unspecified,
            fontWeight = if (active) FontWeight.Bold else null,
        )
    }
}
