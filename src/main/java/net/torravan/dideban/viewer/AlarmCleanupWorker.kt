/*
 * Start-up cleanup of stale alarm state: an alarm mute (MuteReceiver stores "mute:<SERIAL>" in
 * the patika_push preferences as the time it ends) that has run out is removed.
 */
package net.torravan.dideban.viewer

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlarmCleanupWorker {
    suspend fun runCleanup(context: Context) = withContext(Dispatchers.IO) {
        val prefs = context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val stale = prefs.all.filter { (key, until) -> key.startsWith("mute:") && ((until as? Long) ?: 0L) <= now }.keys
        if (stale.isNotEmpty()) prefs.edit().apply { stale.forEach { remove(it) } }.apply()
    }
}
