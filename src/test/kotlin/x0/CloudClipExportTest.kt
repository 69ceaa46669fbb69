package x0

import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudClipDto
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.exports.ExportItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudPortalStandIn

/** A cloud clip saved into the exports (w0_2's download path), against the stand-in portal. */
@RunWith(RobolectricTestRunner::class)
class CloudClipExportTest {
    @Test
    fun aCloudClipLandsInTheExportsWithItsDateAndIsNotDownloadedTwice() = CloudPortalStandIn().use { portal ->
        portal.accounts["09120000000"] = "secret" to "Ali"
        val video = ByteArray(100_000) { it.toByte() }
        portal.clips["c9"] = video
        AppContainer.SERVER_URL = portal.url
        // As AppContainer.initialize builds it, now with the stand-in's URL.
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, AppContainer.SERVER_URL)
        runBlocking { AppContainer.cloud.login("09120000000", "secret") }
        // 21:00 UTC is 00:30 of the next day in Iran.
        val dto = CloudClipDto(id = "c9", title = "Door", from = "2026-12-16T21:00:00Z", to = "2026-12-16T21:01:00Z")
        val item = mutableStateOf<ExportItem?>(null)
        val title = mutableStateOf<String?>(null)
        val progress = mutableStateOf(0F)
        val error = mutableStateOf<String?>(null)

        runBlocking { w0_2(dto, AppContainer.appContext, item, title, progress, error)(this) }
        assertNull(error.value)
        assertEquals(1F, progress.value)
        val saved = AppContainer.repo.exports.items.value.single()
        assertEquals("cloud-c9", item.value?.id)
        assertEquals(listOf("cloud-c9", "Door", "2026-12-17"), listOf(saved.id, saved.cameraName, saved.date))
        assertEquals(1800.0 to 1860.0, saved.startSec to saved.endSec)
        assertArrayEquals(video, File(AppContainer.repo.exports.dir, saved.file).readBytes())

        // The portal no longer has the clip, so only a sync that skips the download ends without an error.
        portal.clips.clear()
        item.value = null
        runBlocking { w0_2(dto, AppContainer.appContext, item, title, progress, error)(this) }
        assertNull(error.value)
        assertEquals("cloud-c9", item.value?.id)
        assertEquals(1, AppContainer.repo.exports.items.value.size)
    }
}
