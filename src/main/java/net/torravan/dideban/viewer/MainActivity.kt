/*
 * Hosts the single Compose screen and routes activity events into shared state. Alarm intents go
 * to AlarmNotifier on first creation and on every new intent. The orientation at a fresh launch
 * goes to ViewerModel, and picture-in-picture changes go to PipState.
 */
package net.torravan.dideban.viewer

import app.push.AlarmNotifier
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ui2.ScreenContent
import app.common.PipState
import model.ViewerModel

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install splash screen before the activity is created
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // Handle alarm intent
        if (savedInstanceState == null) {
            // Skipped when the activity is recreated, so a restored instance does not handle the
            // launch intent again.
            AlarmNotifier.handleIntent(intent)
        }

        // Landscape only counts on a fresh launch (savedInstanceState == null)
        ViewerModel.orientationLandscape =
            savedInstanceState == null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        enableEdgeToEdge()

        // Compose content with no parent composition context: the theme block (kind 9) of ScreenContent
        setContent {
            ScreenContent(this, 9).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent return this one rather than the
        // launch intent.
        setIntent(intent)
        AlarmNotifier.handleIntent(intent)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Mirror PiP mode into Compose state
        PipState.inPip.value = isInPictureInPictureMode
    }
}
