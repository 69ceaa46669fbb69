package viewer.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ScreenDriver
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.ServerStoreState
import net.torravan.dideban.viewer.data.StillCache
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.GatewayStandIn
import standin.PatikaRelayStandIn
import net.torravan.dideban.viewer.data.patika.PairingCode
import net.torravan.dideban.viewer.data.patika.PatikaPairedDevice
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import java.time.Instant

/**
 * The main screen from MainActivity, with a server saved on the gateway stand-in: the feed's live tiles and pages,
 * saved views and a Patika device's own views, the devices tree with its stills and its search, the
 * processing tab's detections, a tapped tile's camera, and an unticked server's cameras leaving the feed.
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

    /** Starts MainActivity, past the language gate, once [save] has stored the servers; gives what [save] gave. */
    private fun <T> open(save: suspend () -> T): T {
        val saved = runBlocking {
            AppContainer.store.updateStore { ServerStoreState(tourCompleted = true) }
            save()
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenDriver(controller.get())
        tap("فارسی")
        return saved
    }

    private fun start() = open { (repo.addServer("Shop", "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value }

    // Frames run when the clock is moved on, so that the views menu's popup doesn't spin the looper.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun end() {
        ShadowChoreographer.setPaused(false)
        runBlocking { AppContainer.store.updateStore { ServerStoreState() } }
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
        // The stream lock that the settings store is followed while the feed shows: the tile reopens on the main stream.
        assertEquals(listOf("sub"), gateway.liveLog.map { it.substringAfter(" ") }.distinct())
        runBlocking { repo.setStreamQuality("high") }
        screen.waitFor { gateway.liveLog.last().endsWith(" main") }
    }

    @Test
    fun theFeedOpensOnTheGridPickedBefore() {
        open {
            repo.addServer("Shop", "127.0.0.1", gateway.port, "admin", "secret", "Admin")
            repo.setGridSize(9)
        }
        screen.waitFor { shown().count { it == " زنده " } == 5 }
    }

    @Test
    fun aTappedTileOpensItsCamera() {
        start()
        screen.waitFor { "Door" in shown() }
        tap("Door")
        // The camera's own screen, over the main screen and its tab bar.
        screen.waitFor { shown().containsAll(listOf("بازگشت", "Door", "PTZ")) && "پخش زنده" !in shown() }
    }

    @Test
    fun aSavedViewIsSavedPickedAndDeletedAfterTheConfirmation() {
        start()
        screen.waitFor { "Door" in shown() }
        tapIcon("\u0686\u06cc\u062f\u0645\u0627\u0646")
        tap(MenuOption.NewView.label)
        screen.type(screen.text("\u0646\u0627\u0645 \u0646\u0645\u0627"), "Mine")
        tap("Yard")
        tap("Gate")
        tap("\u0630\u062e\u06cc\u0631\u0647")
        fun stored() = runBlocking { AppContainer.store.state.first().savedViews }
        screen.waitFor { stored().size == 1 }
        assertEquals(listOf("Yard", "Gate"), stored().single().assignments.toSortedMap().values.map { key -> gateway.cameras[key.substringAfterLast(":")] ?: key })
        screen.waitFor { "Door" !in shown() && shown().containsAll(listOf("Yard", "Gate")) }
        // Another grid shows the first page again; the view picked from the menu shows its cameras.
        tapIcon("\u0686\u06cc\u062f\u0645\u0627\u0646")
        tap(MenuOption.Grid4.label)
        screen.waitFor { "Door" in shown() }
        tapIcon("\u0686\u06cc\u062f\u0645\u0627\u0646")
        tap("Mine")
        screen.waitFor { "Door" !in shown() && shown().containsAll(listOf("Yard", "Gate")) }
        // Its edit button, delete, and only the confirmation deletes it.
        tapIcon("\u0686\u06cc\u062f\u0645\u0627\u0646")
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()?.contains("\u0648\u06cc\u0631\u0627\u06cc\u0634") == true }.last())
        tap("\u062d\u0630\u0641")
        assertEquals(1, stored().size)
        tap("\u062d\u0630\u0641")
        screen.waitFor { stored().isEmpty() }
    }

    /** Whether the screen, drawn, shows the red still in the band of the row that shows [name]. */
    private fun stillBeside(name: String): Boolean {
        val decor = controller.get().window.decorView
        val drawn = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val row = screen.text(name).boundsInWindow
        return (row.top.toInt() until row.bottom.toInt()).any { y ->
            (0 until drawn.width).any { x -> drawn.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) < 60 && Color.blue(it) < 60 } }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDevicesTabListsServerFolderCameraWithItsStillAndItsSearchFilters() {
        gateway.snapshots["4"] = java.io.ByteArrayOutputStream().also {
            val red = java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB)
            red.createGraphics().apply { color = java.awt.Color.RED; fillRect(0, 0, 64, 36) }
            javax.imageio.ImageIO.write(red, "png", it)
        }.toByteArray()
        val server = start()
        screen.waitFor { "Door" in shown() }
        tap("\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627")
        screen.waitFor { "\u06f1\u06f2\u06f7.\u06f0.\u06f0.\u06f1" in shown() }
        tap("\u06f1\u06f2\u06f7.\u06f0.\u06f0.\u06f1")
        // The NVR and the folder under the server, each opening to its cameras.
        screen.waitFor { shown().containsAll(listOf("NVR", "Outside")) && "Door" !in shown() }
        tap("Outside")
        screen.waitFor { shown().containsAll(listOf("Yard", "Gate")) && "Door" !in shown() }
        tap("NVR")
        screen.waitFor { shown().containsAll(listOf("Door", "Hall", "Roof")) }
        // Each camera row fetches its still from the server; a camera without one keeps the placeholder.
        screen.waitFor { StillCache.getCachedBitmap(server, "4")?.width == 64 }
        assertEquals(null, StillCache.getCachedBitmap(server, "1"))
        screen.waitFor { stillBeside("Hall") }
        // With the NVR closed, the rows that showed its cameras show the folder's, each with its own still: none.
        tap("NVR")
        screen.waitFor { "Hall" !in shown() && "Yard" in shown() }
        assertEquals(false, stillBeside("Yard") || stillBeside("Gate"))
        screen.type(screen.text("\u062c\u0633\u062a\u062c\u0648"), "ya")
        screen.waitFor { "Yard" in shown() && listOf("Door", "Gate", "Hall", "Roof").none { it in shown() } }
        // A search that matches no camera says so.
        screen.type(screen.nodes { SemanticsActions.SetText in it.config }.single(), "zz")
        screen.waitFor { "\u062f\u0648\u0631\u0628\u06cc\u0646\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f" in shown() && "Yard" !in shown() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProcessingTabListsTheCamerasDetectionsAndOpensOne() {
        gateway.analyticsCameras += "1"
        for ((id, name, ago) in listOf(Triple("f1", "Sara", 600L), Triple("f2", "Reza", 3 * 3600L))) gateway.events += buildJsonObject {
            put("id", id); put("cameraId", "1"); put("startUtc", Instant.now().minusSeconds(ago).toString())
            put("kind", "face"); put("className", "face"); put("personName", name)
        }
        gateway.eventImages["f1"] = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        start()
        screen.waitFor { "Door" in shown() }
        tap("\u067e\u0631\u062f\u0627\u0632\u0634 \u062a\u0635\u0648\u06cc\u0631")
        screen.waitFor { "\u062f\u0648\u0631\u0628\u06cc\u0646\u200c\u0647\u0627" in shown() && "Door" in shown() }
        // The card takes taps through a gesture detector: a touch selects the camera, whose detections then show.
        screen.touch(screen.text("Door"))
        screen.waitFor { shown().containsAll(listOf("Sara", "Reza")) }
        // The range chips, touched where they are drawn: the last hour leaves the older sighting out, 24 hours brings it back.
        screen.touch(screen.text("یک ساعت اخیر"))
        screen.waitFor { "Sara" in shown() && "Reza" !in shown() }
        screen.touch(screen.text("۲۴ ساعت اخیر"))
        screen.waitFor { "Reza" in shown() }
        tap("Sara")
        screen.waitFor { screen.texts("Sara").size == 2 }
        // The zoom slider spans the viewer's zoom range: moved to 3, the picture is at 300 %.
        screen.nodes { it.config.getOrNull(SemanticsActions.SetProgress) != null }.single().config[SemanticsActions.SetProgress].action!!(3f)
        screen.waitFor { "۳۰۰ %" in shown() }
        // The viewer's save, touched where it is drawn, stores the picture in the gallery.
        val picture = java.io.ByteArrayOutputStream()
        shadowOf(controller.get().contentResolver).registerOutputStream(
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), picture,
        )
        screen.touch(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "ذخیره تصویر" }.single())
        screen.waitFor { picture.size() > 0 }
    }
    @Test
    fun anUntickedServersCamerasLeaveTheFeed() {
        gateway.folders.clear()
        gateway.cameras.keys.retainAll(setOf("1"))
        val home = GatewayStandIn("admin", "secret").apply { cameras["9"] = "Attic" }
        try {
            val second = open {
                repo.addServer("Shop", "127.0.0.1", gateway.port, "admin", "secret", "Admin")
                (repo.addServer("Home", "127.0.0.1", home.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value
                    .also { if (it.id !in AppContainer.store.state.first().effectiveServerIds) repo.toggleServer(it.id) }
            }
            screen.waitFor { shown().containsAll(listOf("Door", "Attic")) }
            tap("تنظیمات")
            // The settings list's ticks: the first toggle is not a server's; then Shop, Home.
            screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[2])
            screen.waitFor { runBlocking { AppContainer.store.state.first() }.effectiveServerIds.none { it == second.id } }
            tap("پخش زنده")
            screen.waitFor { "Door" in shown() && "Attic" !in shown() }
        } finally {
            home.close()
        }
    }

    @Test
    fun aPatikaDevicesOwnViewPagesAndToursItsCameras() {
        val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply {
            (1..10).forEach { cameras[it] = "C$it" }
            pairCodes += "ABCD1234EFGH5678"
            liveViews += buildJsonObject {
                put("id", "v1"); put("name", "Lobby"); put("tilesPerPage", 9); put("intervalSeconds", 5)
                putJsonArray("cameraIds") { (10 downTo 1).forEach { add("$it") } }
            }
        }
        try {
            open {
                AppContainer.patika.serviceUrl = relay.url
                val paired = AppContainer.patika.pair(PairingCode("PTK-0001", "ABCD1234EFGH5678")) as net.torravan.dideban.viewer.data.patika.OkResult<PatikaPairedDevice>
                AppContainer.patika.saveLanLogin(paired.value, "admin", "secret", "Lobby NVR")
            }
            screen.waitFor { "C1" in shown() }
            tapIcon("\u0686\u06cc\u062f\u0645\u0627\u0646")
            tap("Lobby")
            // Nine tiles a page in the view's order; its tour moves to the next page after its interval.
            val first = (10 downTo 2).map { "C$it" }
            screen.waitFor { shown().containsAll(first) && "C1" !in shown() }
            screen.waitFor { "C1" in shown() && "C10" !in shown() }
            tapIcon("توقف تعویض خودکار")
            tapIcon("صفحه بعد")
            screen.waitFor { shown().containsAll(first) && "C1" !in shown() }
            repeat(40) { screen.idle() }
            assertEquals(true, shown().containsAll(first) && "C1" !in shown())
            // A tapped alarm of the device's third channel opens that camera.
            controller.newIntent(Intent().putExtra("push_serial", "PTK-0001").putExtra("push_channel", 3))
            screen.waitFor { shown().containsAll(listOf("بازگشت", "C3")) && "پخش زنده" !in shown() }
        } finally {
            relay.close()
        }
    }
}
