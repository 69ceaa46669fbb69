/*
 * Runs ExportViewModel directly, with no screen, against a GatewayStandIn whose camera c1 has two
 * one-minute recordings today. It covers the paths that end in a message rather than a file. Each
 * test adds and activates a server in addServer(), and awaitState drives the main looper, where
 * the view model's coroutines run, until a state condition holds or 10 s pass.
 */
package app.alerts

import android.os.Looper
import app.common.IranTime
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.GatewayStandIn

/** The export's error paths through ExportViewModel on AppContainer as DidebanApp builds it, against the stand-in gateway; the jobs themselves are PlaybackScreenTest's. */
@RunWith(RobolectricTestRunner::class)
class PlaybackExportTest {
    /**
     * Today at Iran's offset is the day key the recordings are stored under. The recordings cover
     * 0 to 60 s and 60 to 120 s.
     */
    private val today = LocalDate.now(IranTime.IRAN_OFFSET).toString()
    private val gateway = GatewayStandIn("admin", "secret").apply {
        cameras["c1"] = "Door"
        recordings += GatewayStandIn.Recording("c1", today, 0.0, 60.0, "abc".toByteArray())
        recordings += GatewayStandIn.Recording("c1", today, 60.0, 120.0, "def".toByteArray())
    }
    private val repo get() = AppContainer.repo

    @Before
    fun addServer(): Unit = runBlocking {
        // setActive makes this server the one the view model loads when it is created.
        val saved = (repo.addServer("Office", "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult).value
        repo.setActive(saved.id)
    }

    @After
    fun stop() = gateway.close()

    /** Runs the main looper, where viewModelScope works, until [done] holds. */
    private fun ExportViewModel.awaitState(done: (PlaybackUiState) -> Boolean): PlaybackUiState {
        val until = System.currentTimeMillis() + 10_000
        while (!done(stateFlow.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return stateFlow.value
    }

    @Test
    fun anUnknownCameraAnEmptyRangeAndADayWithoutRecordingsSaySo() {
        // c9 is not among the gateway's cameras, so loading ends with an error message.
        val unknown = ExportViewModel("c9", "Gate")
        assertEquals("دوربین پیدا نشد.", unknown.awaitState { it.error != null }.error)

        val vm = ExportViewModel("c1", "Door")
        vm.awaitState { it.server != null && !it.loading }
        // A clip of only 0.5 s (30 to 30.5) is refused. The message is read straight after
        // exportSelection, without waiting, so it is set synchronously.
        vm.state.update { it.copy(clipMode = true, clipStartSec = 30.0, clipEndSec = 30.5) }
        vm.exportSelection("mp4", false)
        assertEquals("بازهٔ برش را روی خط زمانی مشخص کنید.", vm.stateFlow.value.exportMessage)

        // Moving to the day before, which has no recordings, lets the export start. The message
        // only comes once the asynchronous job ends, hence the wait for exporting to turn false.
        vm.state.update { it.copy(date = it.date.minusDays(1), clipStartSec = 0.0, clipEndSec = 60.0) }
        vm.exportSelection("mp4", false)
        assertEquals("برای این بازه ضبطی وجود ندارد.", vm.awaitState { !it.exporting }.exportMessage)
    }

    @Test
    fun aCanceledExportEndsItsDialogAtOnce() {
        val vm = ExportViewModel("c1", "Door")
        vm.awaitState { it.server != null && !it.loading }
        // Cancelling right after starting checks that the dialog state ends without waiting for
        // the download.
        vm.exportSelection("mp4", false)
        vm.cancelExport()
        assertEquals(false to "خروجی لغو شد.", vm.awaitState { !it.exporting }.let { it.exporting to it.exportMessage })
    }
}
