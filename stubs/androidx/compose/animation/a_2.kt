// Stands for androidx.compose.animation.AnimatedVisibilityKt (R8's androidx.compose.animation.a_2): c is
// AnimatedVisibility(visible, modifier, enter, exit, label, content); `default` is the real $default mask.
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import w1.compose
import w1.slot

object a_2 {
    @JvmStatic fun c(visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
                     content: Any, composer: Composer, changed: Int, default: Int) = composer.compose {
        AnimatedVisibility(visible, modifier ?: Modifier,
            if (default and 4 != 0) fadeIn() + expandIn() else enter!!,
            if (default and 8 != 0) shrinkOut() + fadeOut() else exit!!,
            if (default and 16 != 0) "AnimatedVisibility" else label!!,
            slot<@Composable AnimatedVisibilityScope.() -> Unit>(content))
    }
}
