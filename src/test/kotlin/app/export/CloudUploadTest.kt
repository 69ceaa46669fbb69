package app.export

import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudDeviceDto
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.exports.ExportItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudPortalStandIn

/** An export uploaded to the cloud through CloudExportWorker, against the stand-in portal: the pick among several devices (the one-device upload is PlaybackScreenTest's). */
@RunWith(RobolectricTestRunner::class)
class CloudUploadTest {
    @Test
    fun withSeveralDevicesOnTheAccountTheUserPicksOneAndTheClipGoesThere() = CloudPortalStandIn().use { portal ->
        portal.accounts["09120000000"] = "secret" to "Ali"
        portal.devices["09120000000"] = mutableListOf("SN1", "SN2")
        AppContainer.SERVER_URL = portal.url
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, AppContainer.SERVER_URL)
        runBlocking { AppContainer.cloud.login("09120000000", "secret") }
        val store = AppContainer.repo.exports
        // Larger than one chunk of the portal, so the upload goes in pieces.
        val video = ByteArray(150_000) { (it % 251).toByte() }
        File(store.dir, "door.mp4").writeBytes(video)
        val item = ExportItem(id = "e1", file = "door.mp4", cameraName = "Door", date = "2026-12-17", startSec = 1800.0, endSec = 1860.0)
        store.updateItems { listOf(item) + it }
        val uploading = mutableStateOf<String?>(null)
        val progress = mutableStateOf<Number>(0f)
        val uploaded = mutableStateOf<ExportItem?>(null)
        val pending = mutableStateOf<Pair<ExportItem, List<CloudDeviceDto>>?>(null)

        // With two devices and no server on the card the user picks one; the upload goes to the pick.
        val second = item.copy(id = "e2", cloudUrl = null)
        runBlocking { CloudExportWorker(store, uploaded, this, AppContainer.appContext, uploading, progress, pending).exportItem(second) }
        assertEquals(listOf("SN1", "SN2"), pending.value?.second?.map { it.serial })
        runBlocking { CloudExportWorker(store, uploaded, this, AppContainer.appContext, uploading, progress, pending).uploadTo(second, "SN2")(this) }
        assertEquals(listOf("SN2"), runBlocking { AppContainer.cloud.clips() }.map { it.serial })
        assertArrayEquals(video, portal.clips.values.single())
    }
}
