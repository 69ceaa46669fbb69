/*
 * Creates a single process-wide LibVLC on first use, with fixed options. A volatile field plus
 * double-checked locking makes concurrent callers share one instance.
 */
package app.player

import android.content.Context
import android.os.Build
import org.videolan.libvlc.LibVLC

object LibVlcProvider {

    @Volatile
    private var instance: LibVLC? = null

    /**
     * Only the primary ABI is checked.
     */
    private val isX86: Boolean = Build.SUPPORTED_ABIS.firstOrNull()?.contains("x86") == true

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
}
