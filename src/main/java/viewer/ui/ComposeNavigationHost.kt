/*
 * What the fullscreen effect hands back (ScreenOrientationEffect kind 0): when fullscreen ends, the system bars
 * come back, the orientation is free again and the screen may sleep.
 */
package viewer.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class ComposeNavigationHost(
    private val window: Window?,
    private val controller: WindowInsetsControllerCompat?,
    private val activity: Activity?,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        controller?.show(WindowInsetsCompat.Type.systemBars())
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
