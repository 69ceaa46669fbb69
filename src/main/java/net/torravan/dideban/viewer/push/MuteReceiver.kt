/*
 * Handles the mute broadcast for one push serial. It stores a mute deadline one hour ahead in
 * private preferences, keyed by the upper-cased serial. It then cancels the notification posted
 * with that serial as its tag.
 */
package net.torravan.dideban.viewer.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import notification.NotificationHelper

import java.util.Locale

class MuteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "net.torravan.dideban.viewer.push.MUTE") return
        // A broadcast without a serial is ignored, so nothing is stored or cancelled.
        val serial = intent.getStringExtra("push_serial") ?: return
        // Mute alerts for this serial for one hour.
        context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)
            .edit()
            .putLong("mute:${serial.uppercase(Locale.ROOT)}", System.currentTimeMillis() + 60L * 60L * 1000L)
            .apply()

        // The tag is upper-cased with the root locale, the same way as the preference key. A
        // missing notification_id falls back to 0.
        NotificationHelper(context).notificationManager.cancel(
            serial.uppercase(Locale.ROOT),
            intent.getIntExtra("notification_id", 0),
        )
    }
}
