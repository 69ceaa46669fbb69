/*
 * Wraps a libVLC MediaPlayer and mirrors its state, position, duration, mute and error values in
 * Compose state for readers. openMedia and playUri build a Media from a Uri, hand it to the player
 * and start playback. reload, restart, togglePlayPause, seekTo and stop then act on the loaded
 * media. Every action checks released first; release detaches the listener and views at once, then
 * stops and frees the native player on a background scope.
 */
package app.player

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.util.Size
import androidx.compose.runtime.mutableStateOf
import java.lang.ref.WeakReference
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class VlcPlayer(context: Context) {

    internal val mediaPlayer = MediaPlayer(LibVlcProvider.getLibVlc(context))
    /**
     * The layout is held weakly so this player never keeps a video layout alive. captureFrame
     * reads it.
     */
    var layoutRef: WeakReference<VLCVideoLayout>? = null
    private val appContext = context.applicationContext
    private val state = mutableStateOf(PlayerState.Idle)
    private val volume = mutableStateOf(0f)
    internal val duration = mutableStateOf(0L)
    internal val position = mutableStateOf(0L)
    internal val errorState = mutableStateOf<String?>(null)
    private val muted = mutableStateOf(true)
    internal val rate = mutableStateOf(1f)
    private val mediaUri = mutableStateOf<Uri?>(null)
    private var hwDecode: Boolean = true
    private val seeking = mutableStateOf(false)
    private val lastError = mutableStateOf<String?>(null)
    @Volatile internal var lastActivityTime: Long = 0L
    @Volatile private var lastUrl: String? = null
    private var retryCount = 0
    /** The grid's watchdog: when it last restarted this player (elapsedRealtime), and its restarts in a row. */
    @Volatile internal var lastRetryAt: Long = 0L
    @Volatile internal var retryAttempt = 0
    private var loading = false
    internal var retryJob: Job? = null
    private var pendingSeek = 0L
    @Volatile internal var autoPlay = false
    private var pendingJob: Job? = null
    internal var released = false
    @Volatile internal var scaleType: MediaPlayer.ScaleType? = null
    @Volatile private var refreshJob: Job? = null
    @Volatile internal var cachedFrame: Any? = null
    @Volatile var aspectRatio: String? = null
    val buffering = mutableStateOf(0f)
    val hasVideo = mutableStateOf(false)
    val videoSize = mutableStateOf<Size?>(null)

    init {
        mediaPlayer.setEventListener(PlayerEventListener(this))
    }

    fun captureFrame(): Bitmap? {
        val layout = layoutRef?.get() ?: return null
        val textureView = layout.findTextureView() ?: return null
        // A zero-sized texture view has nothing to copy, and any exception from getBitmap yields
        // null.
        if (textureView.width <= 0 || textureView.height <= 0) return null
        return runCatching {
            textureView.getBitmap(textureView.width, textureView.height)
        }.getOrNull()
    }
    fun getMediaUri(): Uri? = mediaUri.value
    fun isSeeking(): Boolean = seeking.value
    fun getDuration(): Long = duration.value
    fun isMuted(): Boolean = muted.value
    fun getState(): PlayerState = state.value
    fun getPosition(): Long = position.value

    /**
     * Returns false while released, loading or without media, and true at once in Error. Otherwise
     * it is true when more than timeoutMs has passed since the last activity. For example, with
     * timeoutMs 8000 and activity 9000 ms ago, it returns true.
     */
    fun needsReconnect(timeoutMs: Long): Boolean {
        if (released || loading) return false
        if (getMediaUri() == null) return false
        if (getState() == PlayerState.Error) return true
        val now = SystemClock.elapsedRealtime()
        return now - lastActivityTime > timeoutMs
    }

    fun setMuted(value: Boolean) {
        muted.value = value
        if (released) return
        // Volume is either 0 or 100. The muted state is updated even after release.
        mediaPlayer.setVolume(if (value) 0 else 100)
    }

    fun openMedia(uri: Uri, startMs: Long) {
        if (released) return
        mediaUri.value = uri
        loading = true
        autoPlay = false
        position.value = if (startMs >= 0L) startMs else 0L
        errorState.value = null
        setState(PlayerState.Opening)

        val media = Media(LibVlcProvider.getLibVlc(appContext), uri)
        media.addOption(":network-caching=1500")
        media.addOption(":file-caching=1500")
        media.addOption(":http-reconnect")
        media.setHWDecoderEnabled(!LibVlcProvider.isX86, false)
        if (startMs > 0L) {
            // The start time is given in seconds, so startMs 2500 becomes :start-time=2.5.
            media.addOption(":start-time=${startMs / 1000.0}")
        }
        mediaPlayer.setMedia(media)
        // In libVLC, setMedia keeps its own reference, so the local Media is released immediately.
        media.release()
        mediaPlayer.play()
        mediaPlayer.volume = if (isMuted()) 0 else 100
        mediaPlayer.setRate(rate.value)
    }

    fun playUri(uri: Uri, newHwDecode: Boolean, preserveState: Boolean) {
        if (released) return
        val currentUri = getMediaUri()
        // With the same uri, the same decoding mode and playback already running, the media is not
        // reloaded. Only autoPlay and the update job are re-armed.
        if (currentUri == uri &&
            hwDecode == newHwDecode &&
            getState() == PlayerState.Playing
        ) {
            autoPlay = true
            startUpdateLoop()
            return
        }
        mediaUri.value = uri
        hwDecode = newHwDecode
        loading = false
        errorState.value = null
        autoPlay = true
        retryCount = 0
        lastActivityTime = SystemClock.elapsedRealtime()
        startUpdateLoop()
        // With preserveState, the visible state and the seeking flag are left as they were.
        if (!preserveState) {
            setState(PlayerState.Opening)
            seeking.value = false
        }

        val media = LibVlcProvider.createMedia(appContext, uri, newHwDecode)
        mediaPlayer.setMedia(media)
        media.release()
        mediaPlayer.play()
        mediaPlayer.volume = if (isMuted()) 0 else 100
    }

    fun reload() {
        // Skipped while loading. Otherwise it reloads the current uri with the current hwDecode
        // setting.
        if (released || loading) return
        val uri = getMediaUri() ?: return
        errorState.value = null
        autoPlay = true
        startUpdateLoop()
        lastActivityTime = SystemClock.elapsedRealtime()
        val media = LibVlcProvider.createMedia(appContext, uri, hwDecode)
        mediaPlayer.setMedia(media)
        media.release()
        mediaPlayer.play()
        mediaPlayer.volume = if (isMuted()) 0 else 100
    }

    fun release() {
        if (released) return
        released = true
        autoPlay = false
        retryJob?.cancel()
        setState(PlayerState.Idle)
        pendingJob = null
        // Each native call is wrapped, so one failure does not skip the next.
        runCatching { mediaPlayer.setEventListener(null) }
        runCatching { mediaPlayer.detachViews() }
        PlayerScopes.background.launch {
            runCatching { mediaPlayer.stop() }
            runCatching { mediaPlayer.release() }
        }
    }

    fun restart() {
        val uri = getMediaUri() ?: return
        // While loading, restart goes back through openMedia from position 0. Otherwise playUri
        // reloads the media and resets the visible state.
        if (loading) {
            openMedia(uri, 0L)
            return
        }
        playUri(uri, hwDecode, false)
    }

    fun seekTo(positionMs: Long) {
        if (released) return
        // Seeks are ignored until a positive duration is known. The native target is clamped, so
        // 90000 on a 60000 ms stream seeks to 60000.
        if (getDuration() > 0L) {
            val target = positionMs.coerceIn(0L, getDuration())
            mediaPlayer.setTime(target)
            position.value = target
        }
    }

    internal fun setState(newState: PlayerState) {
        state.value = newState
    }

    private fun startUpdateLoop() {
        // An active job is kept, so repeated calls leave a single job running.
        if (retryJob?.isActive == true) return
        retryJob = PlayerScopes.updates.launch {
        }
    }

    fun stop() {
        if (released) return
        autoPlay = false
        refreshJob = PlayerScopes.background.launch {
            runCatching { mediaPlayer.stop() }
        }
    }

    fun togglePlayPause() {
        if (released) return
        // Pausing clears autoPlay. Resuming sets it only when media exists and is not loading, and
        // it always calls play.
        if (mediaPlayer.isPlaying) {
            autoPlay = false
            mediaPlayer.pause()
            return
        }
        if (!loading && getMediaUri() != null) {
            autoPlay = true
            lastActivityTime = SystemClock.elapsedRealtime()
        }
        mediaPlayer.play()
    }
}
