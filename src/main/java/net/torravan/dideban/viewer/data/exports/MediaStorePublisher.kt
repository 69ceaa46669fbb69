/*
 * Copies an exported file into the shared Movies collection so it appears in the gallery, then
 * reports the item to the store. Below API 29 it writes straight into the public Movies directory
 * and asks the media scanner to index the copy. On newer versions it inserts a pending MediaStore
 * video row, streams the bytes into it and then clears the pending flag. Every failure ends up in
 * the returned Result rather than being thrown.
 */
package net.torravan.dideban.viewer.data.exports

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

internal class MediaStorePublisher(
    private val store: ExportStore,
    private val item: ExportItem,
) {
    fun publish(): Result<Unit> = runCatching {
        val source = store.getFile(item)

        // require throws IllegalArgumentException, and runCatching turns it into a failed Result.
        require(source.exists()) { "فایل این خروجی دیگر روی گوشی نیست." }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val directory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "Patika",
            )

            directory.mkdirs()

            val target = File(directory, item.file)

            // copyTo without overwrite throws if a file of the same name already exists in the
            // target folder.
            source.copyTo(target)

            MediaScannerConnection.scanFile(store.context, arrayOf(target.absolutePath), arrayOf(item.mime), null)
        } else {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, item.file)
                put(MediaStore.MediaColumns.MIME_TYPE, item.mime)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/Patika")
                // A pending entry stays hidden from other apps until the flag is cleared at the
                // end of the copy.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val resolver = store.context.contentResolver
            val uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
            checkNotNull(uri) { "ساخت فایل در گالری ممکن نشد." }

            // A failed copy removes the pending gallery entry again.
            try {
                // openOutputStream may return null, and the !! then throws inside the try, so the
                // row is deleted as with any other copy error.
                resolver.openOutputStream(uri).use { output ->
                    source.inputStream().use { input -> input.copyTo(output!!, 64 * 1024) }
                }

                resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            } catch (error: Exception) {
                resolver.delete(uri, null, null)
                throw error
            }
        }

        // Reached only when either branch finished without throwing.
        store.updateItems(ExportListOperation(item, 2))
    }
}
