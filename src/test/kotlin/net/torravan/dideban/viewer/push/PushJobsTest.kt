/*
 * Exercises push handling with a PatikaRelayStandIn for PTK-0001 and a PushService set up by
 * Robolectric. An alarm message is posted on the alarms channel, tagged with the serial and using
 * the channel as its id. Tapping it targets that camera, and its mute action silences later
 * alarms. A new token is registered with the saved Patika server. requestNotificationPermission
 * asks for POST_NOTIFICATIONS only once a Patika server is saved, alarms are on and the permission
 * is missing, and it asks only once. The patika_push preferences and AppContainer's store carry
 * state from step to step.
 */
package net.torravan.dideban.viewer.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.push.AlarmNotifier
import app.push.PushTarget
import app.screens.requestNotificationPermission
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.patika.OkResult
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PatikaRelayStandIn

/** A relay's alarm push becomes a notification that opens its camera, the push token's registration, the permission request. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!
    private val prefs = context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)
    /**
     * Only camera 2 exists, and the alarm for channel 2 is titled with its name, Yard.
     */
    private val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply { cameras[2] = "Yard" }
    /**
     * Robolectric creates the service and runs its onCreate, so its message and token handlers can
     * be called directly.
     */
    private val service = Robolectric.setupService(PushService::class.java)

    @After
    fun stop() = relay.close()

    @Test
    fun alarmPushIsPostedWithMuteActionAndOpensItsCameraUnlessMutedOrSwitchedOff() {
        // relay.alarm builds the data an alarm carries. Wrapping it in RemoteMessage feeds it to
        // the service as an incoming message.
        service.onMessageReceived(RemoteMessage(relay.alarm(2, "Motion")))
        val posted = manager.activeNotifications.single()
        // The tag is the serial and the id is the channel. Android treats tag and id together as
        // the notification's key.
        assertEquals("PTK-0001" to 2, posted.tag to posted.id)
        assertEquals(AlarmNotifier.CHANNEL_ALARMS, posted.notification.channelId)
        assertEquals("Yard", posted.notification.extras.getString("android.title"))

        // savedIntent is the Intent inside the content PendingIntent. handleIntent turns its
        // extras into pendingTarget.
        AlarmNotifier.handleIntent(shadowOf(posted.notification.contentIntent).savedIntent)
        assertEquals(PushTarget("PTK-0001", 2), AlarmNotifier.pendingTarget.value)

        // The mute action, as the system delivers it, silences the device and removes its alarm.
        val mute = shadowOf(posted.notification.actions.single().actionIntent).savedIntent
        // The mute action carries the alarm's notification id, which is the channel.
        assertEquals(2, mute.getIntExtra("notification_id", -1))
        MuteReceiver().onReceive(context, mute)
        // Posted again after the mute, the alarm is dropped, so the list stays empty.
        service.onMessageReceived(RemoteMessage(relay.alarm(2, "Motion")))
        assertTrue(manager.activeNotifications.isEmpty())

        // clear() also removes the mute entry, so the empty list that follows comes from enabled =
        // false alone.
        prefs.edit().clear().putBoolean("enabled", false).commit()
        service.onMessageReceived(RemoteMessage(relay.alarm(2, "Motion")))
        assertTrue(manager.activeNotifications.isEmpty())
    }

    @Test
    fun newTokenIsRegisteredWithTheSavedPatikaServerUnlessAlarmsAreOff() = runBlocking {
        AppContainer.store.state.first().servers.forEach { AppContainer.store.remove(it.id) }
        // The login saves the Patika server in AppContainer's store. The cast makes a failed login
        // stop the test.
        PatikaLoginRequestCoroutine("PTK-0001", "admin", "secret", "Shop", AppContainer.patika, serviceUrl = relay.url).request() as OkResult
        context.getSharedPreferences("patika_language", 0).edit().putString("lang", "fa").commit()

        // The library's token is set to the same value onNewToken receives.
        FirebaseMessaging.getInstance().token = "fcm-1"
        service.onNewToken("fcm-1")
        // The registration completes after onNewToken returns, so the test polls the relay every
        // 20 ms for up to ten seconds.
        withTimeout(10_000) { while (relay.pushes.isEmpty()) delay(20) }
        assertEquals(listOf("fcm-1 fa"), relay.pushes.values.toList())

        // Switching alarms off in the settings is SettingsScreenTest's; with them off nothing registers.
        prefs.edit().putBoolean("enabled", false).commit()
        // With alarms off, registerIfConfigured returns 0.
        assertEquals(0, DeviceApi(context).registerIfConfigured())
    }

    @Test
    fun permissionIsAskedOnceOnlyWithAPatikaServerAlarmsOnAndNoPermission() = runBlocking {
        AppContainer.store.state.first().servers.forEach { AppContainer.store.remove(it.id) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var launcher: ManagedActivityResultLauncher<String, Boolean>
        activity.setContent { launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {} }
        // The launcher can only be obtained inside composition, so a bare ComponentActivity
        // composes just to capture it. Idling the main looper runs that composition.
        shadowOf(Looper.getMainLooper()).idle()
        // lastRequestedPermission stays null until the activity requests something.
        val asked = { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() }

        // In turn: no Patika server saved, then alarms off, then alarms on with the permission
        // granted. The null below shows that none of these three calls asked.
        requestNotificationPermission(true, activity, launcher)
        AppContainer.store.saveConfig(
            ServerConfig(name = "Shop", host = "PTK-0001", port = 443, username = "", password = "", connectionType = "patika", p2pSerial = "PTK-0001"),
        )
        prefs.edit().putBoolean("enabled", false).commit()
        requestNotificationPermission(true, activity, launcher)
        prefs.edit().putBoolean("enabled", true).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        requestNotificationPermission(true, activity, launcher)
        assertNull(asked())

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission denied and everything else in place, the request is made and asked
        // is stored.
        requestNotificationPermission(true, activity, launcher)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked())
        assertTrue(prefs.getBoolean("asked", false))
        val request = shadowOf(activity).lastRequestedPermission
        requestNotificationPermission(true, activity, launcher)
        // A further call leaves the same request object in place, so no second prompt follows once
        // asked is set.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
    }
}
