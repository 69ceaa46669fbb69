/*
 * Calls MuteReceiver.onReceive directly with the MUTE intent, the way a notification action would
 * deliver it. It checks what the receiver leaves in the patika_push preferences and in the
 * notification manager. Without a serial nothing changes; with a serial it stores a mute-until
 * time one hour ahead and cancels that serial's alarm.
 */
package net.torravan.dideban.viewer.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MuteReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!
    private val prefs = context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)

    /**
     * notification_id 7 matches both posted alarms, so only the tag, which holds the serial, tells
     * them apart.
     */
    private fun mute(serial: String?) = MuteReceiver().onReceive(
        context,
        Intent("net.torravan.dideban.viewer.push.MUTE").putExtra("notification_id", 7)
            .apply { if (serial != null) putExtra("push_serial", serial) },
    )

    @Test
    fun muteSilencesTheSerialForAnHourAndRemovesItsAlarm() {
        val alarm = Notification.Builder(context, "alarms").setSmallIcon(android.R.drawable.stat_notify_error).build()
        manager.notify("DB-123", 7, alarm)
        manager.notify("DB-999", 7, alarm)

        mute(null)
        assertEquals(2, manager.activeNotifications.size)
        assertTrue(prefs.all.isEmpty())

        val before = System.currentTimeMillis()
        // The serial is given in lower case, yet it is stored as mute:DB-123 and cancels the
        // DB-123 notification.
        mute("db-123")
        val until = prefs.getLong("mute:DB-123", 0L)
        // Bounds taken before and after the call allow for the clock moving. The stored time is
        // the call's time plus 3,600,000 ms, one hour.
        assertTrue(until >= before + 3_600_000L && until <= System.currentTimeMillis() + 3_600_000L)
        assertEquals(listOf("DB-999"), manager.activeNotifications.map { it.tag })
    }
}
