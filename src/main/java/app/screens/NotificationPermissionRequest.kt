/*
 * Guards a single POST_NOTIFICATIONS request behind a chain of early returns. Each check must
 * pass: the caller flag, API 33 or later, stored servers, enabled alarm notifications, a missing
 * permission, and no earlier request.
 */
package app.screens

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import app.push.AlarmNotifier

/**
 * Asks once for the notification permission on Android 13+ when it isn't granted yet.
 */
internal suspend fun requestNotificationPermission(
    enabled: Boolean,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {
    if (!enabled) return
    // Below API 33 notifications need no runtime permission, so there is nothing to ask.
    if (Build.VERSION.SDK_INT < 33) return
    if (!AlarmNotifier.hasServers(context)) return
    if (!AlarmNotifier.isEnabled(context)) return
    if (AlarmNotifier.hasNotificationPermission(context)) return
    val prefs = context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)
    if (prefs.getBoolean("asked", false)) return
    // The flag is saved before launching, so a dismissed prompt is never shown again while this
    // preference survives.
    prefs.edit().putBoolean("asked", true).apply()
    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
}
