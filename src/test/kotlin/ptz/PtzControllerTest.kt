/*
 * Runs a PtzController on a background scope. Its sender posts through AppContainer.repo.sendPtz
 * to a GatewayStandIn that knows only camera c1, and its error callback collects the messages. A
 * scroll on the unknown camera c9 must produce exactly one error, still only one 400 ms later, and
 * the gateway's PTZ log must stay empty.
 */
package ptz

import app.ui2.PtzController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonPrimitive
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GatewayStandIn

/** PTZ below the screen: a move the gateway refuses is shown once and ends the repeats (CameraScreenTest holds an arrow). */
@RunWith(RobolectricTestRunner::class)
class PtzControllerTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Dome" }
    /**
     * The server uses the gateway's port and its credentials, so repo.sendPtz reaches it.
     */
    private val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")
    /**
     * With a SupervisorJob, one failed child does not cancel the others. The After hook cancels
     * the whole scope, stopping anything the controller still runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Errors are added from Default-dispatcher threads while the test thread reads them, hence a
     * thread-safe list.
     */
    private val errors = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun controller(camera: String) =
        PtzController(scope, "s/$camera", false, { AppContainer.repo.sendPtz(server, camera, it) }, { errors += it })

    /**
     * Reads each logged PTZ call's action from its JSON body.
     */
    private fun actions() = gateway.ptzLog.map { it.second["action"]!!.jsonPrimitive.content }

    /**
     * Polls every 20 ms for up to 5 seconds, then asserts once more, so a timeout fails on the
     * condition itself.
     */
    private fun await(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(check())
    }

    @After
    fun stop() {
        scope.cancel()
        gateway.close()
    }

    @Test
    fun aRefusedMoveIsShownAndEndsTheRepeats() {
        controller("c9").scroll(0, 1)
        await { errors.isNotEmpty() }
        // Waiting 400 ms after the first error gives any repeat time to arrive. A count still at
        // one shows the refusal ended them.
        Thread.sleep(400)
        assertEquals(1, errors.size)
        // The refused c9 move left no action in the gateway's PTZ log.
        assertEquals(listOf<String>(), actions())
    }
}
