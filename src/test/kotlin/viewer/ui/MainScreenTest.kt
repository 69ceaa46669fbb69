package viewer.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ScreenDriver
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.GatewayStandIn

/**
 * The main screen from MainActivity, with a server saved on the gateway stand-in: the feed's live tiles and pages (J9),
 * and a tapped tile's camera.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class MainScreenTest {
    private val repo get() = AppContainer.repo
    private val gateway = GatewayStandIn("admin", "secret").apply {
        listOf("Door", "Yard", "Gate", "Hall", "Roof").forEachIndexed { i, name -> cameras["${i + 1}"] = name }
        folders["Outside"] = listOf("2", "3")
    }
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var screen: ScreenDriver

    private fun start(): ServerConfig {
        val server = runBlocking {
            AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) }
            (repo.addServer("Shop", "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenDriver(controller.get())
        tap("فارسی")
        return server
    }

    @After
    fun end() {
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        gateway.close()
    }

    private fun shown() = screen.nodes { true }.flatMap {
        listOfNotNull(
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString(),
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(),
        )
    }

    private fun tap(text: String) = screen.click(screen.text(text))

    private fun tapIcon(description: String) =
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == description }.last())

    @Test
    fun theFeedPlaysTheServersCamerasPageByPage() {
        start()
        val names = gateway.cameras.values
        screen.waitFor { shown().count { it == " زنده " } == 4 }
        val rest = names - shown().toSet()
        assertEquals(1, rest.size)
        tapIcon("صفحه بعد")
        screen.waitFor { rest.single() in shown() && shown().count { it == " زنده " } == 1 }
        assertEquals(gateway.cameras.keys.sorted(), gateway.liveLog.map { it.substringBefore(" ") }.distinct().sorted())
    }

    @Test
    fun aTappedTileOpensItsCamera() {
        start()
        screen.waitFor { "Door" in shown() }
        tap("Door")
        // The camera's own screen, over the main screen and its tab bar.
        screen.waitFor { shown().containsAll(listOf("بازگشت", "Door", "PTZ")) && "پخش زنده" !in shown() }
    }
}
