/*
 * Lays out the full-size overlay for one step: a layer drawn by OverlayDrawBlock from the target
 * bounds, and a card on the side away from the target that holds PageHeaderContent. Both blocks
 * are kept through composer.L() and composer.g0, and only the draw block depends on bounds.
 */
package app.ui2

import w1.*
import t1.*
import androidx.compose.foundation.layout.b
import o2.*
import app.core.i5_2

class BoxConstraintsContent(
    val icon: o2.d_2?,
    val tab: TourStep,
    val index: Int,
    val onSkip: () -> Unit,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit
) : (androidx.compose.foundation.layout.c_2, w1.o_2, Int) -> Unit {

    override fun invoke(
        scope: androidx.compose.foundation.layout.c_2,
        composer: w1.o_2,
        changed: Int
    ) {
        // When the bits masked by 6 are clear, composer.g(scope) chooses whether 4 or 2 is added;
        // the bypass then needs dirty and 0x13 to equal 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.Q()
        } else {
            // extent is raised to 1.0f when smaller, so 0f becomes 1.0f and the split point 0.5f.
            var extent = c4.a_2.g(scope.b)
            if (extent < 1.0f) {
                extent = 1.0f
            }
            val bounds = icon
            // The card goes to the opposite side of the highlighted target
            val targetInFirstHalf = (if (bounds != null) o2.c_2.f(bounds.a()) else extent / 2.0f) < extent / 2.0f
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            composer.W(1134728051)
            var layerBlock = composer.L()
            val empty = w1.l_2.a
            if (layerBlock === empty) {
                layerBlock = OverlayLayerBlock(0)
                composer.g0(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerBlockFn = layerBlock as (Any?) -> Unit
            composer.q(false)
            val layered = androidx.compose.ui.graphics.a_2.a(fillMaxSize, layerBlockFn)
            composer.W(1134731109)
            val boundsChanged = composer.g(bounds)
            var drawBlock = composer.L()
            // drawBlock is rebuilt whenever composer.g(bounds) returns true, while layerBlock is
            // created only when nothing is stored yet.
            if (boundsChanged || drawBlock === empty) {
                drawBlock = OverlayDrawBlock(bounds, 0)
                composer.g0(drawBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val drawBlockFn = drawBlock as (Any?) -> Unit
            composer.q(false)
            c0.e_2.d(6, layered, drawBlockFn, composer)
            val alignment = if (targetInFirstHalf) i2.b_2.S else i2.b_2.M
            val aligned = androidx.compose.foundation.layout.b_2.a.a(i2.n_2.a, alignment)
            val spacing = 20f
            val cardModifier = androidx.compose.foundation.layout.d_2.s(
                androidx.compose.foundation.layout.a_2.k(aligned, spacing, 110f),
                0.0f,
                360f,
                1
            )
            val shape = i1.e_2.b(spacing)
            val color = (composer.l(t1.s0_2.a) as t1.q0_2).p
            i5_2.a(
                cardModifier,
                shape,
                color,
                0L,
                8f,
                18f,
                null,
                e2.g_2.b(43839594, PageHeaderContent(tab, index, onSkip, onPrevious, onNext), composer),
                composer,
                12804096,
                72
            )
        }
    }
}
