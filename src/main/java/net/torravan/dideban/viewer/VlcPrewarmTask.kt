/*
 * Loads LibVLC once in the background at start-up, so the first player doesn't wait for it.
 */
package net.torravan.dideban.viewer

import android.app.Application
import android.util.Log
import app.player.LibVlcProvider

class VlcPrewarmTask(private val app: Application) : Runnable {
    override fun run() {
        // A failure only means the first player loads LibVLC itself.
        runCatching { LibVlcProvider.getLibVlc(app) }.onFailure { Log.w("VlcPrewarm", "LibVLC not loaded", it) }
    }
}
