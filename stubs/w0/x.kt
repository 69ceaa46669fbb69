// Stands for androidx.compose.animation.core's EasingKt (R8's w0.x): c is one of its easings, read here as LinearEasing
// (the pairing viewfinder's scan line sweeps at an even pace).
package w0

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object x {
    @JvmField val c: Easing = LinearEasing
}
