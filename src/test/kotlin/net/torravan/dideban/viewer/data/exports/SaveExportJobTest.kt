/*
 * Runs saveExportJob on a real file in the export store. Its bytes are copied through the content
 * resolver into a MediaStore video entry, the entry's pending flag is cleared, and the export list
 * marks the item as saved to the gallery. Once the file is deleted, the same call fails.
 */
package net.torravan.dideban.viewer.data.exports

import android.content.ContentUris
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An export saved to the gallery lands in the MediaStore's videos and is marked saved. */
@RunWith(RobolectricTestRunner::class)
class SaveExportJobTest {
    @Test
    fun anExportIsCopiedIntoTheGalleryAndMarkedSaved() = runBlocking {
        val store = AppContainer.repo.exports
        val item = ExportItem(file = "door.mp4", cameraName = "Door", date = "2026-12-16")
        // 200,000 bytes of a repeating byte pattern, so a short or reordered copy would not
        // compare equal.
        val bytes = ByteArray(200_000) { it.toByte() }
        store.getFile(item).writeBytes(bytes)
        // The item is listed first so that findItemByName can find it after the save and show its
        // saved flag.
        store.updateItems(ExportListOperation(item, 1))
        val resolver = shadowOf(AppContainer.appContext.contentResolver)
        val gallery = ByteArrayOutputStream()
        // The copy is captured by registering a stream for external video row 1, the uri the
        // single insert is expected to return.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), gallery)

        assertTrue(saveExportJob(store, store.getFile(item), item).isSuccess)
        assertArrayEquals(bytes, gallery.toByteArray())
        assertEquals("door.mp4", resolver.insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // IS_PENDING of 0 in the only update shows that the entry was released to the gallery
        // after the write.
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertTrue(store.findItemByName("door.mp4")!!.savedToGallery)

        store.getFile(item).delete()
        assertTrue(saveExportJob(store, store.getFile(item), item).isFailure)
    }
}
