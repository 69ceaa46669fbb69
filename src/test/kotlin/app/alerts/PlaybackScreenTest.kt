/*
 * Reaches camera c1's playback screen the way a user does, then pulls its ExportViewModel out of
 * the navigation back stack's stores to read its state. Timeline taps go to the window as raw
 * touch events, at the x the test computes from the view model's view start and span. Other
 * actions go through ScreenDriver's semantics. Exports are checked in AppContainer.repo.exports
 * and, through the playback tab's library, for sharing, saving to the gallery, deleting and cloud
 * upload. Each test must start with openPlayback(), because controller, screen and server are
 * lateinit.
 */
package app.alerts

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavControllerViewModel
import app.ScreenDriver
import app.common.IranTime
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.CloudPortalStandIn
import standin.GatewayStandIn

/**
 * Playback and its exports from MainActivity as a user goes: a saved server on the gateway stand-in, main, the playback tab, the
 * camera, its playback screen; then back on the playback tab, its exports library and the portal stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h900dp")
class PlaybackScreenTest {
    /**
     * The recordings cover 3600 to 7200 s and 10800 to 14400 s of today, so a tap at 12600 s falls
     * in the second one, whose bytes are "def".
     */
    private val today = LocalDate.now(IranTime.IRAN_OFFSET).toString()
    private val gateway = GatewayStandIn("admin", "secret").apply {
        cameras["c1"] = "Door"
        recordings += GatewayStandIn.Recording("c1", today, 3600.0, 7200.0, "abc".toByteArray())
        recordings += GatewayStandIn.Recording("c1", today, 10800.0, 14400.0, "def".toByteArray())
    }
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var screen: ScreenDriver
    private lateinit var server: ServerConfig
    private val exports get() = AppContainer.repo.exports

    @After
    fun stop() {
        controller.pause().stop().destroy()
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        gateway.close()
    }

    /** The playback screen of camera c1, reached from main through the playback tab; its view model once loaded. */
    private fun openPlayback(): ExportViewModel {
        runBlocking {
            // Marking the tour done keeps it from showing over main.
            server = (AppContainer.repo.addServer("Office", "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value
            AppContainer.store.updateStore { it.copy(tourCompleted = true) }
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = ScreenDriver(controller.get())
        screen.click(screen.text("English"))
        screen.waitFor { screen.texts("بازپخش").isNotEmpty() }
        screen.click(screen.text("بازپخش"))
        // Taps through the list rows in order (host, then "NVR", then the camera), waiting for
        // each to appear, because each level loads after the tap before it.
        for (row in listOf("127.0.0.1", "NVR", "Door")) {
            screen.waitFor { screen.texts(row).isNotEmpty() }
            screen.click(screen.text(row))
        }
        screen.waitFor { described("خط زمانی").isNotEmpty() }
        // The screen's view model, from its back stack entry's store.
        val owner = controller.get().viewModelStore
        val nav = owner.keys().map { owner[it] }.filterIsInstance<NavControllerViewModel>().single()
        @Suppress("UNCHECKED_CAST")
        val stores = NavControllerViewModel::class.java.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<String, ViewModelStore>
        val vm = stores.values.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<ExportViewModel>().single()
        screen.waitFor { vm.stateFlow.value.run { server != null && !loading } }
        return vm
    }

    private fun described(text: String) = screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == text }

    /** A tap on the timeline at [sec] of the day, where the screen draws it. */
    private fun tapTimeline(vm: ExportViewModel, sec: Double) {
        val st = vm.stateFlow.value
        val bounds = described("خط زمانی").single().boundsInWindow
        // The x is the fraction of the visible span times the node's width. For example, a view
        // starting at 0 and spanning 86400 s on 1000 px bounds puts 12600 s 145.8 px from the left
        // edge.
        val x = bounds.left + ((sec - st.viewStartSec) / st.viewSpanSec * bounds.width).toFloat()
        val down = SystemClock.uptimeMillis()
        // Down and up share one down time, 50 ms apart, so the pair forms a tap. Nothing is idled
        // here; callers wait on state afterwards.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
            val event = MotionEvent.obtain(down, at, action, x, bounds.center.y, 0)
            controller.get().window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Picks a clip around 12600 s, in the second recording, and exports it to [target]. */
    private fun exportClip(vm: ExportViewModel, target: String) {
        tapTimeline(vm, 12600.0)
        screen.waitFor { vm.stateFlow.value.playing }
        // Turns on range picking, opens the export dialog, confirms it, then picks the destination
        // whose label is target.
        screen.click(described("انتخاب بازهٔ برش").single())
        screen.click(described("دریافت خروجی").single())
        screen.click(screen.text("دریافت"))
        screen.click(screen.text(target))
        // Waits until an item exists and the export has finished.
        screen.waitFor { exports.items.value.isNotEmpty() && !vm.stateFlow.value.exporting }
    }

    /** Back from the playback screen to the playback tab, whose header opens the exports. */
    private fun openExports() {
        // A back press pops the playback screen, leaving the playback tab whose header holds the
        // exports entry.
        controller.get().onBackPressedDispatcher.onBackPressed()
        screen.waitFor { described("خروجی‌های من").isNotEmpty() }
        screen.click(described("خروجی‌های من").single())
    }

    @Test
    fun theDaysSegmentsShowOnTheTimelineATapPlaysFromThereAndPlus10SecondsMovesOn() {
        val vm = openPlayback()
        assertTrue(screen.texts("Door").isNotEmpty())
        val segments = vm.stateFlow.value.segments
        // getSegmentRange maps each segment to its start and end seconds, which must match the two
        // recordings.
        assertEquals(listOf(3600.0 to 7200.0, 10800.0 to 14400.0), segments.map { vm.getSegmentRange(it) })

        tapTimeline(vm, 12600.0)
        screen.waitFor { vm.stateFlow.value.loadedSegmentId == segments[1].id }
        val at = vm.stateFlow.value.playheadSec
        // A 200 s tolerance, since playback starts at the segment point the tap resolves to.
        assertEquals(12600.0, at, 200.0)
        assertTrue(vm.stateFlow.value.playing)

        screen.click(described("۱۰ ثانیه جلو").single())
        // A 3 s tolerance for the time that passes while the click is idled.
        assertEquals(at + 10, vm.stateFlow.value.playheadSec, 3.0)
    }

    @Test
    fun aPickedRangeExportedLandsInTheExportsWhereItIsSharedSavedToTheGalleryAndDeleted() {
        exportClip(openPlayback(), "گالری دستگاه")
        val item = exports.items.value.single()
        val file = exports.getFile(item)
        // Only the second recording's bytes are expected, because the clip lies inside it.
        assertEquals("def", file.readText())
        assertEquals(listOf("Door", server.id, "c1"), listOf(item.cameraName, item.serverId, item.cameraId))

        openExports()
        screen.waitFor { screen.texts("Door").isNotEmpty() }
        screen.click(described("اشتراک").single())
        // Sharing starts a chooser whose wrapped intent carries the file as a content uri in
        // EXTRA_STREAM.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)

        // Saved to the gallery, the file's bytes go into a new MediaStore video row.
        val resolver = shadowOf(controller.get().contentResolver)
        val video = ByteArrayOutputStream()
        // The test expects the next insert to receive this row id, one past the inserts so far,
        // and registers a buffer for it. The app's write then lands in video.
        val row = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), resolver.insertStatements.size + 1L)
        resolver.registerOutputStream(row, video)
        screen.click(described("ذخیره در گالری").single())
        screen.waitFor { video.size() > 0 }
        // The inserted row's display name must be the export's file name.
        assertEquals(item.file, resolver.insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("def", video.toString())

        // The first tap hits the item's delete icon. The second hits the confirmation's button,
        // which text() picks, since the last match is the dialog's.
        screen.click(described("حذف").single())
        screen.click(screen.text("حذف"))
        screen.waitFor { exports.items.value.isEmpty() && screen.texts("Door").isEmpty() }
        assertTrue(!file.exists())
    }

    @Test
    fun aClipExportedForTheCloudIsUploadedFromTheExportsAndThePortalListsIt() = CloudPortalStandIn().use { portal ->
        val vm = openPlayback()
        // Creates an account and one device SN1 on the portal, points SERVER_URL and
        // AppContainer.cloud at it, and logs in before exporting, so the cloud destination can
        // upload.
        portal.accounts["09120000000"] = "secret" to "Ali"
        portal.devices["09120000000"] = mutableListOf("SN1")
        AppContainer.SERVER_URL = portal.url
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        runBlocking { AppContainer.cloud.login("09120000000", "secret") }
        exportClip(vm, "ابر پاتیکا")

        openExports()
        // The upload runs from the exports library, so the test waits for both the portal's copy
        // and the item's cloudUrl.
        screen.waitFor { portal.clips.isNotEmpty() && exports.items.value.single().cloudUrl != null }
        val clip = runBlocking { AppContainer.cloud.clips() }.single()
        // The portal tags the clip with the camera name and the account's device serial.
        assertEquals("Door" to "SN1", clip.title to clip.serial)
        assertEquals("def", portal.clips.getValue(clip.id).decodeToString())
    }
}
