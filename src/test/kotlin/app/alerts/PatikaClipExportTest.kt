/*
 * Logs in to a PatikaRelayStandIn through PatikaLoginRequestCoroutine to get a saved ServerConfig.
 * It then runs ExportViewModel.SaveExportJob directly in the test's coroutine and checks the
 * written file, the export item's fields, ExportIdHolder, and the view model's state afterwards.
 * No screen is involved, and after() clears the store and closes the relay.
 */
package app.alerts

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.patika.OkResult
import net.torravan.dideban.viewer.data.exports.ExportIdHolder
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PatikaRelayStandIn

/** The playback screen's export (SaveExportJob) on a Patika device, which has no export jobs, against the stand-in relay. */
@RunWith(RobolectricTestRunner::class)
class PatikaClipExportTest {
    /**
     * The relay's serial is the value the export item must carry, and its camera 2 is the id the
     * view model is built with.
     */
    private val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply { cameras[2] = "Yard" }

    @After
    fun stop() {
        // The store outlives a test: the saved device goes.
        runBlocking { AppContainer.store.updateStore { it.clear().copy(tourCompleted = false) } }
        relay.close()
    }

    @Test
    fun aClipForTheCloudIsFetchedFromTheDeviceTaggedWithItsSerialAndLeftForTheExportsScreen() = runBlocking {
        // The result is cast to OkResult, so a failed login fails the test with a cast error. The
        // Int half of the pair is unused.
        val (server, _) = (PatikaLoginRequestCoroutine("PTK-0001", "admin", "secret", "Shop", AppContainer.patika, serviceUrl = relay.url)
            .request() as OkResult<Pair<ServerConfig, Int>>).value
        val vm = ExportViewModel("2", "Yard")
        // exporting starts true, so the assertion at the end shows that the job reset it.
        val state = vm.stateFlow.value.copy(cameraName = "Yard", date = LocalDate.parse("2026-12-16"), exporting = true)
        // 01:00 to 01:01:30 of the day at Iran time.
        vm.SaveExportJob(server, state, 3600.0, 3690.0, "mp4", true)(this)

        // The file holds the relay's reply, which echoes the requested format and fields. Worked
        // example: 3600.0 and 3690.0 s are 01:00:00 and 01:01:30 local time. At Iran's +03:30
        // offset, that gives 21:30:00Z and 21:31:30Z of the previous day, as expected here.
        val item = AppContainer.repo.exports.items.value.single()
        assertEquals(
            "mp4 channel=2 from=2026-12-15T21:30:00Z kind=playback purpose=export to=2026-12-15T21:31:30Z",
            AppContainer.repo.exports.getFile(item).readText(),
        )
        assertEquals(listOf("Yard", server.id, "2", "PTK-0001"), listOf(item.cameraName, item.serverId, item.cameraId, item.serial))
        // ExportIdHolder is left holding the new item's id.
        assertEquals(item.id, ExportIdHolder.getId())
        assertFalse(vm.stateFlow.value.exporting)
        assertEquals("ذخیره شد در «خروجی\u200cهای من»", vm.stateFlow.value.exportMessage)
    }
}
