/*
 * R8's bag of static callbacks (its body is not in the checkout). Kind 18 is the pairing steps' transition spec
 * (BackdropContent's AnimatedContent): the new step fades in while the old one fades out.
 */
package app.common

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class StaticCallback(@JvmField val kind: Int) : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>) = fadeIn() togetherWith fadeOut()
}
