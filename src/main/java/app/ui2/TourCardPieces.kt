/*
 * The guided tour's overlay pieces that HeaderTabs.PageHeader, BoxConstraintsContent and PageHeaderContent name:
 * the dimmed layer with a cut-out around the step's target, the tap that the layer swallows, the card's button
 * labels and PageHeader's restart.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import w1.compose

/** A tap on the dimmed layer does nothing: the screen under the tour takes no taps while it shows. */
class OverlayClickAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** The layer is drawn offscreen, so that the cut-out clears the dim instead of the screen below. */
class OverlayLayerBlock(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        (scope as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
    }
}

/** Dims the whole screen and, when the step's target is known, clears a rounded cut-out around it. */
class OverlayDrawBlock(private val bounds: Rect?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        draw.drawRect(Color.Black.copy(alpha = 0.6f))
        if (bounds != null) {
            val margin = draw.run { 6f * density }
            val hole = bounds.inflate(margin)
            draw.drawRoundRect(Color.Transparent, Offset(hole.left, hole.top), hole.size,
                CornerRadius(2 * margin), blendMode = BlendMode.Clear)
        }
    }
}

/** The card's fixed button labels: a is Skip, b is Previous. */
object PageHeaderLabels {
    private fun label(text: String): Function3<RowScope, Composer, Int, Unit> =
        { _, composer, _ -> composer.compose { Text(text) } }

    @JvmField val a = label("رد شدن")
    @JvmField val b = label("قبلی")
}

/** The Next button's label; on the last step it finishes the tour. */
class NextButtonContent(private val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.compose {
        Text(if (index >= HeaderTabs.tabs.size - 1) "پایان" else "بعدی")
    }
}

/** PageHeader's restart, with the same arguments. */
class PageHeaderRecompose(
    private val index: Int,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val onSkip: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        HeaderTabs.PageHeader(index, onPrevious, onNext, onSkip, composer, w1.d_2.a0(changed or 1))
}
