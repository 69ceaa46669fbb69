/* Stands for androidx.compose.animation.EnterExitTransitionKt (R8 name v0.z_2): b is fadeIn$default, c fadeOut$default (mask bit 1: default spec, bit 2: default alpha). */
package v0

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object z_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask and 1 != 0) fadeIn() else fadeIn(animationSpec!!)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun c(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask and 1 != 0) fadeOut() else fadeOut(animationSpec!!)
}
