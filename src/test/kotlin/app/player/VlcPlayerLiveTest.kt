package app.player

import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.stream.ui.pollingLoop
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.GatewayStandIn
import viewer.ui.LiveStreamPlaybackCoroutine
import viewer.ui.pollStreamLoop

/**
 * Live viewing: a VlcPlayer on the live URL that AppContainer.repo builds for a gateway camera that fails is
 * reloaded once it is back; the grid tile's watchdog restarts a failed one (app.camera.CameraScreenTest plays one).
 */
@RunWith(RobolectricTestRunner::class)
class VlcPlayerLiveTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Door" }
    private val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")
    private val player = VlcPlayer(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        player.release()
        gateway.close()
    }

    private fun liveUri(): Uri = runBlocking {
        Uri.parse(((AppContainer.repo.getCameraDetails(server, "c1") as OkResult<*>).value as LiveStreamDto).rtspUrl)
    }

    /** Runs the main looper (where libVLC's events arrive) until the player shows the state, for at most 5 s. */
    private fun awaitState(state: PlayerState) {
        val end = System.currentTimeMillis() + 5_000
        while (player.getState() != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(state, player.getState())
    }

    @Test
    fun unreachableStreamGivesTheErrorStateAndTheNetworkGoesOffline() {
        val uri = liveUri()
        gateway.close()
        player.playUri(uri, true, false)
        awaitState(PlayerState.Error)
        assertEquals(true, player.needsReconnect(8000L))
        // The players' network monitor publishes Offline once no player has played for 12 s.
        val network = mutableStateOf(StateEnums.Online)
        val scope = MainScope()
        scope.launch { NetworkMonitor(arrayOf(player), network).monitor(this) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11_000))
        assertEquals(StateEnums.Online, network.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertEquals(StateEnums.Offline, network.value)
        scope.cancel()
    }

    @Test
    fun pollingLoopReloadsAFailedStreamOnceItIsBack() {
        val uri = liveUri()
        gateway.cameras.remove("c1")
        val scope = MainScope()
        scope.launch { pollingLoop(player, mutableStateOf(1)) }
        player.playUri(uri, true, false)
        awaitState(PlayerState.Error)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the first reload fails as well
        awaitState(PlayerState.Error)
        gateway.cameras["c1"] = "Door"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        awaitState(PlayerState.Playing)
        scope.cancel()
    }

    @Test
    fun gridWatchdogRestartsAFailedTileWithBackoffUntilItPlays() {
        val stream = runBlocking { (AppContainer.repo.getCameraDetails(server, "c1") as OkResult<*>).value as LiveStreamDto }
        gateway.cameras.remove("c1")
        runBlocking { LiveStreamPlaybackCoroutine(stream, false, player, true).invokeSuspend() }
        awaitState(PlayerState.Error)
        val scope = MainScope()
        scope.launch { pollStreamLoop(player) }
        // The first restart comes on the watchdog's first look (after 2 s), and fails again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100))
        awaitState(PlayerState.Error)
        assertEquals(1, player.retryAttempt)
        gateway.cameras["c1"] = "Door"
        // The second restart waits out the backoff (4 s after the first); then the stream plays and the count resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertEquals(PlayerState.Error, player.getState())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        awaitState(PlayerState.Playing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        assertEquals(0, player.retryAttempt)
        scope.cancel()
    }
}
