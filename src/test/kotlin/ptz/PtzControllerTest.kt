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

/** PTZ (J12) below the screen: PtzController's commands reach the gateway through CameraRepository.sendPtz. */
@RunWith(RobolectricTestRunner::class)
class PtzControllerTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Dome" }
    private val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val errors = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun controller(camera: String) =
        PtzController(scope, "s/$camera", false, { AppContainer.repo.sendPtz(server, camera, it) }, { errors += it })

    private fun actions() = gateway.ptzLog.map { it.second["action"]!!.jsonPrimitive.content }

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
    fun aHeldArrowRepeatsTheMoveAtTheSpeedUntilReleasedThenStops() {
        val ptz = controller("c1")
        ptz.faster()
        ptz.scroll(-1, 0)
        await { actions().size >= 2 }
        ptz.release()
        await { actions().lastOrNull() == "stop" }
        val moves = gateway.ptzLog.dropLast(1)
        assertTrue(moves.all { it.second["action"]!!.jsonPrimitive.content == "move" })
        // Speed 6 of 10 gives a pan of -0.6.
        assertEquals("-0.6", moves[0].second["pan"]!!.jsonPrimitive.content)
        assertEquals(listOf<String>(), errors.toList())
    }

    @Test
    fun aRefusedMoveIsShownAndEndsTheRepeats() {
        controller("c9").scroll(0, 1)
        await { errors.isNotEmpty() }
        Thread.sleep(400)
        assertEquals(1, errors.size)
        assertEquals(listOf<String>(), actions())
    }
}
