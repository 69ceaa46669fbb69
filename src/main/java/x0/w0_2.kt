/*
 * Runs one of two suspend jobs, chosen by which constructor built the object. The first job claims
 * a shared slot in a compare-and-set loop and cancels the entry it replaces. It then runs the
 * block under the shared lock and clears the slot only if the slot still holds its own entry. The
 * second job reuses an export with the id "cloud-" plus the clip id if one exists. Otherwise it
 * downloads the clip into the cache, copies it into the export store and publishes either the new
 * item or an error through Compose state.
 */
package x0

import android.content.Context
import androidx.compose.runtime.MutableState
import app.common.IranTime
import app.prefetch.y_2
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudClipDto
import net.torravan.dideban.viewer.data.cloud.ClipDownloadJob
import net.torravan.dideban.viewer.data.cloud.FailResult
import net.torravan.dideban.viewer.data.cloud.OkResult
import net.torravan.dideban.viewer.data.exports.CopyToFileJob
import net.torravan.dideban.viewer.data.exports.ExportItem
import util.asIsoDateTime

class w0_2 : suspend (CoroutineScope) -> Any? {
    // 0 runs a mutation while holding the mutex; any other value downloads a cloud clip into the exports
    private val kind: Int

    /**
     * Only the constructor that sets kind to 1 assigns these fields, so only the download path may
     * read them; reading them on the other path throws UninitializedPropertyAccessException.
     */
    private lateinit var dto: CloudClipDto
    private lateinit var context: Context
    private lateinit var item: MutableState<ExportItem?>
    private lateinit var title: MutableState<String?>
    private lateinit var progress: MutableState<Float>
    private lateinit var error: MutableState<String?>

    /**
     * Only the constructor that sets kind to 0 assigns these fields, so only the mutation path may
     * read them.
     */
    private lateinit var priority: u0_2
    private lateinit var mutex: x0_2
    private lateinit var block: suspend (Any?) -> Any?
    private var receiver: Any? = null

    constructor(
        dto: CloudClipDto,
        context: Context,
        item: MutableState<ExportItem?>,
        title: MutableState<String?>,
        progress: MutableState<Float>,
        error: MutableState<String?>,
    ) {
        kind = 1
        this.dto = dto
        this.context = context
        this.item = item
        this.title = title
        this.progress = progress
        this.error = error
    }

    constructor(priority: u0_2, mutex: x0_2, block: suspend (Any?) -> Any?, receiver: Any?) {
        kind = 0
        this.priority = priority
        this.mutex = mutex
        this.block = block
        this.receiver = receiver
    }

    /**
     * The download path returns Unit, so callers of that form get no useful result.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> mutate(scope)
            else -> sync()
        }

    private suspend fun mutate(scope: CoroutineScope): Any? {
        // The scope's context must contain a Job, or the non-null assertion throws.
        val mutator = v0_2(priority, scope.coroutineContext[Job]!!)
        val current = mutex.a
        // Take over the current mutation unless it has a higher priority
        while (true) {
            val oldMutator = current.get()
            // For example, a holder whose a is 2 makes a new entry whose a is 1 throw at once,
            // while an equal or larger a takes over the slot.
            if (oldMutator != null && mutator.a < oldMutator.a) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(oldMutator, mutator)) {
                if (oldMutator != null) {
                    oldMutator.b.cancel(y_2("Mutation interrupted", 5))
                }
                break
            }
        }
        // The lock makes this block wait until the cancelled holder has left its own locked
        // section, so two blocks never run at the same time.
        return mutex.b.withLock {
            try {
                block(receiver)
            } finally {
                // Comparing against this entry leaves the slot untouched if a newer mutation
                // already took it, so a finishing block does not erase its successor.
                mutex.a.compareAndSet(mutator, null)
            }
        }
    }

    private suspend fun sync() {
        val exportStore = AppContainer.repo.exports
        val existingId = "cloud-${dto.id}"
        val existingItem = exportStore.items.value.find { it.id == existingId }
        // Returning early skips a second download and leaves title, progress and error unchanged.
        if (existingItem != null) {
            item.value = existingItem
            return
        }

        // title is set to the clip id here and reset to null at the end.
        title.value = dto.id
        progress.value = 0F
        error.value = null
        val cacheFile = File(context.cacheDir, "cloud-${dto.id}.mp4")
        // The download runs on the IO dispatcher, and its onProgress callback writes the fraction
        // downloaded so far directly into progress.
        val downloadResult = withContext(Dispatchers.IO) {
            ClipDownloadJob(
                client = AppContainer.cloud,
                clipId = dto.id,
                target = cacheFile,
                onProgress = { done, total -> progress.value = if (total > 0) done.toFloat() / total else 0F },
            ).run()
        }
        when (downloadResult) {
            is FailResult -> error.value = downloadResult.message
            is OkResult<*> -> {
                val zone = IranTime.IRAN_OFFSET
                // If parsing yields null, today's date at Iran's offset is used instead.
                val clipDate = (dto.from.asIsoDateTime()?.atZoneSameInstant(zone)?.toLocalDate()
                    ?: LocalDate.now(zone))
                    .toString()
                val fileName = "cloud-${dto.id}.mp4"
                val item = ExportItem(
                    id = "cloud-${dto.id}",
                    file = fileName,
                    cameraName = dto.title.takeIf { it.isNotBlank() } ?: "ویدیوی ابری",
                    date = clipDate,
                    startSec = dto.from.asIsoDateTime()
                        ?.atZoneSameInstant(zone)?.toLocalTime()?.toSecondOfDay()?.toDouble(),
                    endSec = dto.to.asIsoDateTime()
                        ?.atZoneSameInstant(zone)?.toLocalTime()?.toSecondOfDay()?.toDouble(),
                )
                // Errors from opening or copying become an error message instead of propagating,
                // and use closes the stream before the cache file is deleted.
                val insertResult = runCatching {
                    cacheFile.inputStream().use { stream ->
                        withContext(Dispatchers.IO) {
                            CopyToFileJob(exportStore, item, stream, { _, _ -> }, cacheFile.length()).run()
                        }
                    }
                }
                insertResult.getOrNull()?.let { insertedItem ->
                    this.item.value = insertedItem
                }
                insertResult.exceptionOrNull()?.let { e ->
                    error.value = e.message ?: "ذخیرهٔ ویدیو ممکن نشد."
                }
            }
        }

        // Runs after both the failed and the successful download.
        cacheFile.delete()
        title.value = null
    }
}
