package app.export

import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudDeviceDto
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.exports.ExportIdHolder
import net.torravan.dideban.viewer.data.exports.ExportItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudPortalStandIn

/** An export uploaded to the cloud (J20) through CloudExportWorker, against the stand-in portal. */
@RunWith(RobolectricTestRunner::class)
class CloudUploadTest {
    @Test
    fun aPendingExportIsUploadedToTheAccountsDeviceAndThePortalListsTheClip() = CloudPortalStandIn().use { portal ->
        portal.accounts["09120000000"] = "secret" to "Ali"
        portal.devices["09120000000"] = mutableListOf("SN1")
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

        ExportIdHolder.setId("e1")
        runBlocking { CloudExportWorker(store, uploaded, this, AppContainer.appContext, uploading, progress, pending)(this) }
        assertNull(uploading.value)
        assertEquals(1f, progress.value)
        val clips = runBlocking { AppContainer.cloud.clips() }
        assertEquals(listOf("Door" to "SN1"), clips.map { it.title to it.serial })
        assertEquals(listOf("2026-12-16T21:00:00Z", "2026-12-16T21:01:00Z"), listOf(clips[0].from, clips[0].to))
        assertArrayEquals(video, portal.clips.getValue(clips[0].id))
        assertEquals(clips[0].share, store.items.value.single().cloudUrl)
        assertEquals(clips[0].share, uploaded.value?.cloudUrl)

        // With two devices and no server on the card the user picks one; the upload goes to the pick.
        portal.devices["09120000000"] = mutableListOf("SN1", "SN2")
        val second = item.copy(id = "e2", cloudUrl = null)
        runBlocking { CloudExportWorker(store, uploaded, this, AppContainer.appContext, uploading, progress, pending).exportItem(second) }
        assertEquals(listOf("SN1", "SN2"), pending.value?.second?.map { it.serial })
        runBlocking { CloudExportWorker(store, uploaded, this, AppContainer.appContext, uploading, progress, pending).uploadTo(second, "SN2")(this) }
        assertEquals(listOf("SN1", "SN2"), runBlocking { AppContainer.cloud.clips() }.map { it.serial }.sorted())
    }
}
