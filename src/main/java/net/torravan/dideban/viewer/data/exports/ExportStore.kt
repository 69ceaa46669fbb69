/*
 * Keeps the list of exported files in a folder under app-specific Movies storage, persists it as a
 * JSON index and exposes it as a StateFlow. Every change goes through updateItems, which applies a
 * list transformation, drops entries whose files no longer exist and rewrites the index.
 * CopyToFileJob and MediaStorePublisher call it after their work. The class also builds
 * FileProvider view and share intents and JPEG thumbnails from video frames.
 */
package net.torravan.dideban.viewer.data.exports

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.widget.Toast
import app.common.PersianFormatter
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileOutputStream

class ExportStore(internal val context: Context, private val json: Json) {
    /**
     * getExternalFilesDir returns null when external storage is unavailable, so internal storage
     * is used instead. The folder is created up front so that later writes find it.
     */
    internal val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir, "exports")
        .apply { mkdirs() }

    private val index = File(dir, "index.json")
    /**
     * SupervisorJob keeps one failed thumbnail job from cancelling the scope's other jobs.
     */
    internal val thumbScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * loadIndex runs during construction, so dir and index must be declared above this line.
     */
    private val _items = MutableStateFlow(loadIndex())
    val items = _items.asStateFlow()

    private fun loadIndex(): List<ExportItem> = runCatching {
        // A missing or malformed index yields an empty list, and entries whose file is gone are
        // dropped.
        json.decodeFromString<List<ExportItem>>(index.readText()).filter { File(dir, it.file).exists() }
    }.getOrDefault(emptyList())

    /**
     * Serializes the read-modify-write, so a copy job and a thumbnail coroutine updating at once
     * don't lose each other's change.
     */
    @Synchronized
    fun updateItems(update: (List<ExportItem>) -> List<ExportItem>) {
        val items = update(_items.value).filter { File(dir, it.file).exists() }
        _items.value = items

        // Written to a temporary file first so a failed write keeps the old index.
        runCatching {
            val temp = File(dir, "index.json.tmp")
            temp.writeText(json.encodeToString(items))
            // Errors and a false rename are swallowed, so the in-memory list can be newer than the
            // index on disk.
            temp.renameTo(index)
        }
    }

    fun findItemByName(name: String): ExportItem? = _items.value.find { it.file == name }

    /** Records the server and camera an export came from, and a Patika device's serial as its cloud target. */
    fun tagSource(id: String, serverId: String, cameraId: String, serverHost: String?) = updateItems { list ->
        list.map { if (it.id == id) it.copy(serverId = serverId, cameraId = cameraId, serial = serverHost) else it }
    }

    fun getFile(item: ExportItem): File = File(dir, item.file)

    /**
     * Returns the thumbnail file, or null when no thumbnail is recorded or its file is missing.
     */
    fun getExistingFile(item: ExportItem): File? = item.thumb
        ?.let { File(dir, it) }
        ?.takeIf(File::exists)

    suspend fun publishToMediaStore(item: ExportItem) = withContext(Dispatchers.IO) {
        MediaStorePublisher(this@ExportStore, item).publish()
    }

    /** Saves an export into the gallery and says in a toast how that went. */
    suspend fun saveToGallery(context: Context, item: ExportItem) {
        val result = publishToMediaStore(item)
        val message = if (result.isSuccess) "ذخیره شد در گالری دستگاه (Movies/Patika)" else result.exceptionOrNull()?.message ?: "ذخیره در گالری ممکن نشد."
        PersianFormatter.makeToast(context, message, Toast.LENGTH_SHORT).show()
    }

    fun createViewIntent(item: ExportItem): Intent {
        // The authority must match a FileProvider declared with the package name plus ".exports".
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.exports", getFile(item))
        return Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, item.mime)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.let { Intent.createChooser(it, "باز کردن با…").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    fun createShareIntent(item: ExportItem): Intent {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.exports", getFile(item))
        return Intent(Intent.ACTION_SEND).apply {
            type = item.mime
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.let { Intent.createChooser(it, "اشتراک خروجی").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    internal fun createThumbnail(file: File, baseName: String): String? = runCatching {
        val retriever = MediaMetadataRetriever()

        try {
            retriever.setDataSource(file.absolutePath)

            // The time is given in microseconds, so this asks for the sync frame nearest to one
            // second.
            val frame = retriever.getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: return@runCatching null

            // The bitmap is always scaled to 320×180, whatever the video's aspect ratio.
            val bitmap = Bitmap.createScaledBitmap(frame, 320, 180, true)
            val name = "$baseName.jpg"

            FileOutputStream(File(dir, name)).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
            }

            name
        } finally {
            // Release errors are ignored so they don't replace the result. Any other failure makes
            // the function return null.
            runCatching { retriever.release() }
        }
    }.getOrNull()
}
