/*
 * What a screen's keep-screen-on effect hands back (viewer/ui/ScreenOrientationEffect kind 1): when the screen goes,
 * the activity's window may sleep again.
 */
package common

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class ActivityEffectDisposer(private val activity: Activity?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
