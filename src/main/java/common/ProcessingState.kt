/*
 * The processing tab's screen-wide pieces: keeping the screen awake (ScreenOrientationEffect kind 1, whose disposer
 * lets it sleep again) and the selected camera's detections (a CameraViewModel for the camera, kept while it stays
 * selected; while enabled and processing runs on the camera, EnabledWatcher reloads it every 15 s, restarting when
 * its filters change).
 */
package common

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.media.ui.CameraViewModel
import app.media.ui.EnabledWatcher
import net.torravan.dideban.viewer.data.ServerConfig
import viewer.ui.ScreenOrientationEffect

@Composable
fun KeepScreenOn(enabled: Boolean) {
    val activity = LocalContext.current as? Activity
    DisposableEffect(activity, enabled) {
        if (enabled) ScreenOrientationEffect(activity, 1)(this) as DisposableEffectResult else onDispose { }
    }
}

@Composable
fun rememberDetectionState(config: ServerConfig?, cameraId: String, enabled: Boolean, autoRefresh: Boolean): CameraViewModel {
    val scope = rememberCoroutineScope()
    val state = remember(config?.id, cameraId) { CameraViewModel(scope, config, cameraId) }
    LaunchedEffect(state, enabled && autoRefresh, state.analyticsEnabled.value, state.timeRange.value,
        state.facesEnabled.value, state.eventsEnabled.value) {
        EnabledWatcher(enabled && autoRefresh, state)(this)
    }
    return state
}
