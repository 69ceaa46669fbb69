/*
 * Creates a single process-wide LibVLC on first use, with fixed options. A volatile field plus
 * double-checked locking makes concurrent callers share one instance.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.os.Build
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media

object LibVlcProvider {

    @Volatile
    private var instance: LibVLC? = null

    /**
     * Only the primary ABI is checked.
     */
    internal val isX86: Boolean = Build.SUPPORTED_ABIS.firstOrNull()?.contains("x86") == true

    fun getLibVlc(context: Context): LibVLC {
        return instance ?: synchronized(this) {
            instance ?: LibVLC(
                context.applicationContext,
                buildList {
                    add("--rtsp-tcp")
                    add("--network-caching=1000")
                    add("--no-audio-time-stretch")
                    add("--aout=opensles")
                    add("--avcodec-skiploopfilter=all")
                    add("-v")

                    // Hardware decoding is turned off on x86 devices.
                    if (isX86) {
                        add("--avcodec-hw=none")
                    }
                }
            ).also { instance = it }
        }
    }

    @JvmStatic
    fun createMedia(context: Context, uri: Uri, noAudio: Boolean): Media {
        // Each call creates a new Media on the instance returned by getLibVlc(context). The
        // options below are applied to this Media only.
        val media = Media(getLibVlc(context), uri)
        // The three caching options give 1000 ms of buffering for network, live and RTSP input, and
        // rtsp-tcp makes RTSP run over TCP.
        media.addOption(":network-caching=1000")
        media.addOption(":live-caching=1000")
        media.addOption(":rtsp-caching=1000")
        media.addOption(":rtsp-tcp")
        // These options skip the loop filter, keep decoding on one thread, and tell the player not
        // to drop late frames or skip frames.
        media.addOption(":avcodec-skiploopfilter=all")
        media.addOption(":no-audio-time-stretch")
        media.addOption(":no-drop-late-frames")
        media.addOption(":no-skip-frames")
        media.addOption(":avcodec-threads=1")
        if (noAudio) {
            media.addOption(":no-audio")
        }
        // Hardware decoding is turned off on x86 devices, as in the LibVLC options.
        media.setHWDecoderEnabled(!isX86, false)
        return media
    }
}
