/*
 * Serves as a coroutine body that does one of two jobs, chosen by the constructor. With variant 0
 * it drives a VlcPlayer for a uri: a "high" quality request while playState is true restarts
 * playback; otherwise, if autoPlay is set, it plays the uri. With variant 1 it restores the last
 * watched target after cameras load, by selecting the stored device, reapplying the active saved
 * view or adjusting the paged grid. It then sets the initialized flag so later runs do nothing.
 * Fields are untyped and reused between variants, so every cast depends on which constructor ran.
 */
package viewer.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.common.PersianFormatter
import app.player.VlcPlayer

/**
 * Variant 0 starts playback of the given uri; variant 1 restores the last watched device,
 * saved view or grid once the UI state has cameras.
 */
class PlayerInitLambda : suspend (CoroutineScope) -> Unit {
    val variant: Int
    val uri: Any?
    val target: Any?
    val player: Any?
    val autoPlay: Boolean
    val playState: MutableState<*>

    constructor(uri: Uri?, quality: String?, player: VlcPlayer, autoPlay: Boolean, playState: MutableState<*>) {
        variant = 0
        this.uri = uri
        this.target = quality
        this.player = player
        this.autoPlay = autoPlay
        this.playState = playState
    }

    /**
     * In this variant, uri holds the device view, target the view model, playState the UI state
     * and player the initialized flag.
     */
    constructor(
        autoPlay: Boolean,
        deviceView: DeviceView?,
        viewModel: LiveViewModel,
        uiState: MutableState<*>,
        initialized: MutableState<*>
    ) {
        variant = 1
        this.autoPlay = autoPlay
        this.uri = deviceView
        this.target = viewModel
        this.playState = uiState
        this.player = initialized
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val videoPlayer = player as VlcPlayer
                val mediaUri = uri as Uri?
                if (mediaUri != null) {
                    // Any other quality, a null quality, or playState not true skips the restart.
                    if (target as String? == "high" && playState.value == true) {
                        videoPlayer.restart()
                    } else if (autoPlay) {
                        videoPlayer.playUri(mediaUri, true, videoPlayer.duration())
                    }
                }
            }
            else -> {
                // When autoPlay is false, restoration never runs and the flag is never set.
                if (!autoPlay) {
                    return
                }

                // Restoration waits until loading is done, cameras exist and the flag is still
                // false; otherwise the body returns without setting the flag, so a later run can
                // try again.
                if (!(playState.value as LiveUiState).isLoading &&
                    (playState.value as LiveUiState).cameras.isNotEmpty() &&
                    !(player as MutableState<Boolean>).value
                ) {
                    // The last watched key is read once from preferences and cached.
                    var lastTarget = ""
                    var targetId = PersianFormatter.cachedLastWatched
                    if (targetId == null) {
                        val stored =
                            runCatching {
                                PersianFormatter.appContext?.getSharedPreferences("patika_tv", 0)?.getString("last", "")
                            }.getOrNull()
                        // A missing value or a failed read leaves lastTarget at its initial value,
                        // which is cached so preferences are not read again.
                        if (stored != null) {
                            lastTarget = stored
                        }
                        PersianFormatter.cachedLastWatched = lastTarget
                        targetId = lastTarget
                    }

                    // Device restore applies only when no saved view is active and no device view
                    // is open; a server matches when "device:" plus its address equals the stored
                    // key.
                    if (targetId.startsWith("device:") &&
                        (playState.value as LiveUiState).activeViewId == null &&
                        uri == null
                    ) {
                        val matchingServer =
                            (playState.value as LiveUiState).servers.firstOrNull { server ->
                                "device:" + server.address() == targetId
                            }
                        if (matchingServer != null) {
                            (target as LiveViewModel).selectDevice(matchingServer)
                            (player as MutableState<Boolean>).value = true
                            return
                        }
                        // With no server matched yet and device views still loading, return
                        // without setting the flag so a later run can match once loading ends;
                        // otherwise fall through to the view or grid restore.
                        if ((playState.value as LiveUiState).deviceViewsLoading) {
                            return
                        }
                    }

                    // An open device view skips layout restore, but the flag is still set below.
                    if (uri == null) {
                        if ((playState.value as LiveUiState).activeViewId != null) {
                            // The active saved view is reselected only while no assignments exist.
                            if ((playState.value as LiveUiState).assignments.isEmpty()) {
                                val selectedView =
                                    (playState.value as LiveUiState)
                                        .savedViews
                                        .firstOrNull { view ->
                                            view.id == (playState.value as LiveUiState).activeViewId
                                        }

                                if (selectedView != null) {
                                    (target as LiveViewModel).selectSavedView(selectedView)
                                }
                            }
                        } else {
                            val supportedGridSizes = ViewMode.pagedModes
                            // Example: a grid outside pagedModes with 10 cameras gets the first
                            // mode with at least 10 cells; with 40 cameras the target is capped at
                            // 16, and X16 is used if no mode is large enough.
                            if (!supportedGridSizes.contains((playState.value as LiveUiState).grid)) {
                                val targetSize =
                                    supportedGridSizes.firstOrNull { size ->
                                        size.cellCount >= minOf((playState.value as LiveUiState).cameras.size, 16)
                                    }
                                        ?: ViewMode.X16

                                (target as LiveViewModel).setPagedGridSize(targetSize)
                            } else if ((playState.value as LiveUiState).assignments.isEmpty() && uri == null) {
                                (target as LiveViewModel).refreshLayout()
                            }
                        }
                    }

                    (player as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
