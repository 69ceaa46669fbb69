/*
 * Provides DisposableEffect bodies that prepare an activity window for viewing and return the
 * disposer that goes with them. Kind 0 forces the orientation, keeps the screen on, works through
 * the window's inset controller and returns a ComposeNavigationHost built from window, controller
 * and activity. Kind 1 only keeps the screen on and returns an ActivityEffectDisposer. Other kinds
 * do kind 0's work without the keep-screen-on flag. A null activity or window skips those steps,
 * but a disposer is still returned.
 */
package viewer.ui

import android.app.Activity
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import common.ActivityEffectDisposer

class ScreenOrientationEffect(
    private val activity: Activity?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                val window = activity?.window
                // 6 = sensor landscape
                activity?.requestedOrientation = 6
                val controller = window?.let { t7.h_2(it, it.decorView) }
                // 128 = keep the screen on
                window?.addFlags(128)
                // The controller steps run only when a window, and so a controller, exists.
                if (controller != null) {
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                }
                return ComposeNavigationHost(window, controller, activity, 0)
            }

            1 -> {
                p1 as DisposableEffectScope
                activity?.window?.addFlags(128)
                return ActivityEffectDisposer(activity, 4)
            }

            else -> {
                p1 as DisposableEffectScope
                val window = activity?.window
                // Other kinds set the same orientation but never add the keep-screen-on flag.
                activity?.requestedOrientation = 6
                val controller = window?.let { t7.h_2(it, it.decorView) }
                if (controller != null) {
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                }
                return ComposeNavigationHost(null, controller, activity, 7)
            }
        }
    }
}
