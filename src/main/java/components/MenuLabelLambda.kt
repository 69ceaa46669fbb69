/*
 * The label of a views-menu item: an option's label (kind 3) or a device view's name (kind 4).
 */
package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import viewer.ui.DeviceLiveView
import viewer.ui.MenuOption
import w1.compose

class MenuLabelLambda(private val item: Any?, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(if (kind == 3) (item as MenuOption).label else (item as DeviceLiveView).view.name)
    }
}
