/*
 * Drives two start-up jobs under Robolectric. The first feeds NetworkMonitor.NetworkChangeCallback
 * two fake Network handles. It checks that listeners hear each online change, that losing the
 * network in use sets the lost-while-active flag, and that the reconnecting flow turns true and
 * then back to false. The second seeds the "patika_push" preferences with one expired and one
 * future mute key. It then runs AlarmCleanupWorker.runCleanup directly and checks that only the
 * expired key is gone and that other keys are untouched.
 */
package net.torravan.dideban.viewer

import android.content.Context
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.torravan.dideban.viewer.data.NetworkMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork

/** Network-change recovery and the start-up alarm cleanup. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun networkCallbackTellsListenersOnlineStateAndClearsReconnectingLater() {
        // The callback gets this scope, so work it starts after onLost runs outside runBlocking;
        // cancelling it at the end keeps that work from outliving the test.
        val scope = CoroutineScope(SupervisorJob())
        val seen = mutableListOf<Boolean>()
        NetworkMonitor.addListener { online -> seen += online }
        val callback = NetworkMonitor.NetworkChangeCallback(NetworkMonitor.INSTANCE, scope)
        // The net ids 1 and 2 make two distinct Network objects, so onLost can tell the network in
        // use from another one.
        val wifi: Network = ShadowNetwork.newInstance(1)
        val other: Network = ShadowNetwork.newInstance(2)

        callback.onAvailable(wifi)
        // Losing a network that isn't the one in use changes nothing.
        callback.onLost(other)
        callback.onLost(wifi)
        // Trace: onAvailable(wifi) adds true, onLost(other) adds nothing, and onLost(wifi) adds
        // false, so exactly two events arrive.
        assertEquals(listOf(true, false), seen)
        assertTrue(NetworkMonitor.isLostWhileActive())

        // The cast gives a synchronous read of value; it throws at runtime if the returned flow is
        // not a StateFlow.
        @Suppress("UNCHECKED_CAST")
        val reconnecting = NetworkMonitor.getReconnecting() as StateFlow<Boolean>
        assertTrue(reconnecting.value)
        // Suspends until the flow holds false; after 5 seconds withTimeout throws and fails the
        // test.
        runBlocking { withTimeout(5_000) { reconnecting.first { !it } } }
        scope.cancel()
    }

    @Test
    fun startupCleanupDropsOnlyAlarmMutesThatRanOut() {
        val prefs = context.getSharedPreferences("patika_push", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        // OLD1 ran out one second ago and NEW1 runs out in one hour (3,600,000 ms); "enabled" is a
        // non-mute key. commit() rather than apply() finishes the write before the cleanup reads
        // it.
        prefs.edit()
            .putLong("mute:OLD1", now - 1_000)
            .putLong("mute:NEW1", now + 3_600_000)
            .putBoolean("enabled", true)
            .commit()

        runBlocking { AlarmCleanupWorker.runCleanup(context) }

        assertFalse(prefs.contains("mute:OLD1"))
        assertTrue(prefs.contains("mute:NEW1"))
        assertTrue(prefs.getBoolean("enabled", false))
    }
}
