/*
 * Stands for androidx.core's NotificationManagerCompat as the decompiled MuteReceiver names it (pseudo name
 * notification.NotificationHelper): built from a context, with the platform NotificationManager behind it, on which
 * the caller cancels a notification by tag and id.
 */
package notification

import android.app.NotificationManager
import android.content.Context

class NotificationHelper(context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
