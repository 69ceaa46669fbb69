/*
 * Sends finished export cards to the signed-in cloud account and reports the outcome through
 * Compose state the caller owns. Launched as a suspend block on a scope, it takes the export id left
 * pending in ExportIdHolder and either uploads that export or, when it already has a cloud link,
 * exposes it through uploadedItem. exportItem picks the target device serial from the card or from
 * the account's device list, or hands the card and list back through pendingUpload so the user can
 * choose. uploadItem then turns the card's day and second offsets into Asia/Tehran instants,
 * uploads the file on the IO dispatcher and stores the returned link on the card. The uploading,
 * progress and uploaded-item states are written in that order during each upload.
 */
package app.export

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.common.PersianFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ExportItemUpdater
import net.torravan.dideban.viewer.data.cloud.CloudDeviceDto
import net.torravan.dideban.viewer.data.cloud.FailResult
import net.torravan.dideban.viewer.data.cloud.OkResult
import net.torravan.dideban.viewer.data.cloud.deviceList
import net.torravan.dideban.viewer.data.cloud.uploadFile
import net.torravan.dideban.viewer.data.exports.ExportIdHolder
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

/** Uploads export cards to the cloud; run as a block, it handles the export id left pending in [ExportIdHolder] once that export is in the store's list. */
class CloudExportWorker(
    private val exportStore: ExportStore,
    private val uploadedItem: MutableState<ExportItem?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val uploading: MutableState<String?>,
    private val uploadProgressState: MutableState<Number>,
    private val pendingUpload: MutableState<Pair<ExportItem, List<CloudDeviceDto>>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = ExportIdHolder.getId() ?: return
        // The id is cleared before the lookup, so it is handled at most once, even when no
        // matching item exists.
        ExportIdHolder.setId(null)

        val found = exportStore.items.value.firstOrNull { it.id == id } ?: return
        // A null cloudUrl means the export still needs preparing, which runs as a new coroutine on
        // the worker's scope; otherwise the item is published to uploadedItem directly.
        when (found.cloudUrl) {
            null -> this.scope.launch(block = PrepareExportCoroutine(found, context, this.scope, exportStore, uploading, uploadProgressState, uploadedItem, pendingUpload))
            else -> uploadedItem.value = found
        }
    }

  /**
   * Pushes one export card to the account's cloud. A card that already knows its device serial
   * uploads straight to it. Otherwise the account's registered devices are listed: with none a hint
   * is shown, with several and no server id on the card the user is asked to pick one via
   * [pendingUpload], and else the first device is used. Without a signed-in cloud profile the user
   * is asked to sign in first.
   */
  suspend fun exportItem(item: ExportItem) {
    // A card that already knows its device serial is uploaded straight to it.
    if (AppContainer.cloud.profile.value != null && item.serial != null) {
      // The upload runs in the worker's scope, so this call returns before the upload finishes.
      scope.launch { uploadItem(item, item.serial) }
      return
    }
    // Reached either with no profile or with a profile but no serial on the card.
    if (AppContainer.cloud.profile.value == null) {
      PersianFormatter.makeToast(context, "ابتدا از تنظیمات وارد «ابر نمونه» شوید.", Toast.LENGTH_LONG).show()
      return
    }
    // The device listing is a network call, so it runs on the IO dispatcher and is awaited here.
    when (val list = withContext(Dispatchers.IO) { AppContainer.cloud.deviceList() }) {
      is FailResult -> PersianFormatter.makeToast(context, list.message, Toast.LENGTH_LONG).show()
      is OkResult ->
          when {
            // If several devices are listed but the card already has a server id, the else branch
            // uses the first device without asking.
            list.value.isEmpty() ->
                PersianFormatter.makeToast(
                        context,
                        "دستگاهی به حساب ابر شما متصل نیست؛ دستگاه را در پرتال به حساب خود اضافه کنید.",
                        Toast.LENGTH_LONG,
                    )
                    .show()
            // Ask which device page to upload to when several are registered and the card has no
            // server id yet.
            list.value.size != 1 && item.serverId == null ->
                pendingUpload.value = item to list.value
            else -> scope.launch { uploadItem(item, list.value.first().serial) }
          }
    }
  }

  /**
   * Uploads one card to the given device serial's cloud page, then records the returned url locally
   * and publishes the updated card via [uploadedItem]. Progress (0..1) feeds [uploadProgressState].
   */
  private suspend fun uploadItem(item: ExportItem, serial: String) {
    // Marks the card being uploaded; it is cleared below after the upload returns, on success and
    // on failure alike.
    uploading.value = item.id
    uploadProgressState.value = 0f
    val tehran = ZoneId.of("Asia/Tehran")
    // LocalDate.parse expects an ISO date such as 2024-03-01; an unparsable or empty date falls
    // back to today in Tehran.
    val day = runCatching { LocalDate.parse(item.date) }.getOrElse { LocalDate.now(tehran) }
    // Start/end of the recording on its day in Asia/Tehran. Without a start the creation time minus
    // a minute is used; without an end after the start, the start plus a minute.
    val startIso =
        item.startSec?.let {
          // toLong drops the fraction and the clamp keeps ofSecondOfDay in its valid range, for
          // example 3725.9 becomes 01:02:05 and 90000 becomes 23:59:59.
          ZonedDateTime.of(day, LocalTime.ofSecondOfDay(it.toLong().coerceIn(0L, 86_399L)), tehran)
              .toInstant()
        } ?: Instant.ofEpochMilli(item.createdAt - 60_000)
    // With startSec 100 and endSec 50 the end is rejected and becomes the start plus 60 seconds.
    val endIso =
        item.endSec
            ?.takeIf { it > (item.startSec ?: 0.0) }
            ?.let {
              ZonedDateTime.of(day, LocalTime.ofSecondOfDay(it.toLong().coerceIn(0L, 86_399L)), tehran)
                  .toInstant()
            } ?: startIso.plusSeconds(60)
    val file = exportStore.getFile(item)
    // Instant.toString yields ISO-8601 UTC text ending in Z.
    val (name, sIso, eIso) = Triple(item.cameraName, startIso.toString(), endIso.toString())
    val result =
        // Upload off the main thread.
        withContext(Dispatchers.IO) {
          AppContainer.cloud.uploadFile(
              file = file,
              serial = serial,
              title = name,
              channel = 1,
              fromIso = sIso,
              toIso = eIso,
              onProgress = { sent, total -> uploadProgressState.value = if (total > 0) sent.toFloat() / total else 1f },
          )
        }
    // Cleared before the result is examined, so the card stops showing as uploading even when the
    // upload fails.
    uploading.value = null
    when (result) {
      is OkResult -> {
        // Persist the returned url for this item.
        @Suppress("UNCHECKED_CAST")
        exportStore.updateItems(ExportItemUpdater(item.id, result.value, 1) as (List<ExportItem>) -> List<ExportItem>)
        // Publish the card carrying the returned url.
        uploadedItem.value = item.copy(cloudUrl = result.value)
      }
      is FailResult -> PersianFormatter.makeToast(context, result.message, Toast.LENGTH_LONG).show()
    }
  }

  /** The upload of [item] to the device [serial] that the user picked, as a block to launch. */
  fun uploadTo(item: ExportItem, serial: String): suspend CoroutineScope.() -> Unit = { uploadItem(item, serial) }
}

/** The cloud export of [item] as a block to launch: a worker on these states runs [CloudExportWorker.exportItem]. */
fun PrepareExportCoroutine(
    item: ExportItem,
    context: Context,
    scope: CoroutineScope,
    store: ExportStore,
    uploading: MutableState<String?>,
    progress: MutableState<Number>,
    uploadedItem: MutableState<ExportItem?>,
    pendingUpload: MutableState<Pair<ExportItem, List<CloudDeviceDto>>?>,
): suspend CoroutineScope.() -> Unit = {
    CloudExportWorker(store, uploadedItem, scope, context, uploading, progress, pendingUpload).exportItem(item)
}
