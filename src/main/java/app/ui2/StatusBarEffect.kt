/*
 * Sets the light or dark appearance of the hosting Activity's system-bar icons while the effect is
 * in composition, and re-runs whenever the view or either flag changes.
 */
package app.ui2

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
internal fun StatusBarEffect(hideStatusBars: Boolean, lightStatusBars: Boolean) {
    val view = LocalView.current
    DisposableEffect(view, hideStatusBars, lightStatusBars) {
        // If the view's context is not an Activity, the controller is null and every step does
        // nothing.
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowInsetsControllerCompat(it, it.decorView) }
        if (hideStatusBars) {
            controller?.isAppearanceLightStatusBars = false
            controller?.isAppearanceLightNavigationBars = false
        }
        // On disposal or re-run, only the status-bar appearance is set, to lightStatusBars.
        onDispose {
            controller?.isAppearanceLightStatusBars = lightStatusBars
        }
    }
}
