/*
 * Streams an input into a temporary ".part" file in the store directory, renames it to its final
 * name, then records the item in the store and starts a background thumbnail step. After every
 * chunk, the progress callback gets the bytes written so far and the optional total. Any failure
 * removes the partial file and rethrows.
 */
package net.torravan.dideban.viewer.data.exports

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal class CopyToFileJob(
    private val store: ExportStore,
    private val meta: ExportItem,
    private val input: InputStream,
    private val onProgress: (Long, Long?) -> Unit,
    private val total: Long?,
) {
    fun run(): ExportItem {
        val out = File(store.dir, meta.file)
        val temp = File(store.dir, "${meta.file}.part")

        try {
            FileOutputStream(temp).use { stream ->
                val buffer = ByteArray(64 * 1024)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    // read returns -1 only at end of stream, and a zero-length read just loops
                    // again.
                    if (n < 0) break

                    stream.write(buffer, 0, n)

                    done += n
                    // For example, a 150 KiB input reports 65536, then 131072, then 153600.
                    onProgress(done, total)
                }
            }

            // renameTo returns false instead of throwing, so error() turns that into an exception
            // the catch below handles.
            if (!temp.renameTo(out)) {
                error("ذخیرهٔ فایل خروجی ممکن نشد.")
            }
        } catch (error: Exception) {
            temp.delete()
            throw error
        }

        val size = out.length()
        val added = meta.copy(sizeBytes = size)

        store.updateItems(ExportListOperation(added, 1))

        // The thumbnail is generated in the background and attached once ready.
        store.thumbScope.launch {
            // A timeout or a null result from createThumbnail leaves the item without a thumbnail
            // update.
            val thumb = withTimeoutOrNull(10_000) {
                // Only the last extension is stripped, so "a.b.mp4" gives the thumbnail name
                // "a.b.jpg".
                store.createThumbnail(out, meta.file.substringBeforeLast('.'))
            }

            if (thumb != null) {
                store.updateItems { items -> items.map { if (it.id == added.id) it.copy(thumb = thumb) else it } }
            }
        }

        return added
    }
}
