package stream

import android.os.Looper
import app.stream.ui.PtzController
import app.stream.ui.PtzState
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.GatewayStandIn

/** The camera screen's state below the screen: it takes the stream that the stored quality lock asks for. */
@RunWith(RobolectricTestRunner::class)
class CameraStateTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Door" }
    private val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")

    @After
    fun stop() {
        // AppContainer's store outlives each test, so the quality goes back to "auto" and the
        // saved server is removed.
        runBlocking {
            AppContainer.repo.setStreamQuality("auto")
            AppContainer.repo.removeServer(server.id)
        }
        gateway.close()
    }

    private fun loaded(serverId: String): PtzState {
        val model = PtzController(serverId, "c1")
        // Polls for at most five seconds. If loading never ends, the still-loading state is
        // returned and the asserts fail.
        val end = System.currentTimeMillis() + 5_000
        while (model.state.value.isLoading && System.currentTimeMillis() < end) {
            // Idling the main looper runs the work the controller posted there.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.state.value
    }

    @Test
    fun theQualityLockPicksTheLargestOrTheSmallestStreamAndAnUnknownServerIsAnError() {
        runBlocking { AppContainer.store.saveConfig(server) }
        val light = loaded(server.id)
        assertEquals("Door", light.cameraName)
        assertEquals(listOf("main", "sub"), light.items.map { it.name })
        assertEquals("sub", light.reviewStream!!.name)
        assertTrue("ControlPtz" in light.capabilities)

        runBlocking { AppContainer.repo.setStreamQuality("high") }
        assertEquals("main", loaded(server.id).reviewStream!!.name)

        // "nowhere" was never saved, so no config is found.
        val unknown = loaded("nowhere")
        assertEquals(null, unknown.config)
        assertEquals("\u0633\u0631\u0648\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f.", unknown.error)
    }
}
