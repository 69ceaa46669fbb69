/*
 * The exports library (route exports): the exported clips of ExportStore as ExportListContent
 * lists them, each one played in showExportSheet, shared through the FileProvider, saved to the
 * gallery, deleted after a confirmation, or sent to the cloud. An export that the playback screen
 * left for the cloud (ExportIdHolder) is uploaded by CloudExportWorker once it is in the list; with
 * several devices on the account the user picks one, and an uploaded export's link is shown.
 */
package app.export

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import android.content.Intent
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.cloud.CloudDeviceDto
import net.torravan.dideban.viewer.data.exports.ExportItem

/**
 * Every remembered state below is handed by reference to the action classes, sheets and dialogs,
 * which read and write it directly. Each nullable state works as an open flag: setting it to an
 * item shows its sheet or dialog, and setting it back to null closes it.
 */
@Composable
fun ExportsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val store = AppContainer.repo.exports
    val scope = rememberCoroutineScope()
    val items by store.items.collectAsState()
    // The holder is overwritten with the latest collected list on every recomposition.
    // ExportListContent keeps this same state object, so it always reads the current items.
    val itemsState = remember { mutableStateOf<List<ExportItem>>(emptyList()) }.apply { value = items }
    val viewing = remember { mutableStateOf<ExportItem?>(null) }
    val pendingSave = remember { mutableStateOf<ExportItem?>(null) }
    val deleteTarget = remember { mutableStateOf<ExportItem?>(null) }
    val uploaded = remember { mutableStateOf<ExportItem?>(null) }
    val uploading = remember { mutableStateOf<String?>(null) }
    // The progress starts at 0f. It is held as a Number and shared with the upload worker and the
    // device action, which write it.
    val progress = remember { mutableStateOf<Number>(0f) }
    val pendingUpload = remember { mutableStateOf<Pair<ExportItem, List<CloudDeviceDto>>?>(null) }
    // GallerySaveResult reads pendingSave when the permission answer arrives and then clears it.
    // So the item to save has to be placed in pendingSave before the launcher runs.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), GallerySaveResult(context, pendingSave, scope, store))
    // The effect is keyed on the list. Each new list cancels the running block and starts
    // CloudExportWorker again, so a pending cloud export is picked up as soon as it appears.
    LaunchedEffect(items) { CloudExportWorker(store, uploaded, scope, context, uploading, progress, pendingUpload)(this) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت") }
            Text("خروجی‌های من", style = MaterialTheme.typography.titleMedium)
        }
        // An empty list shows a centred message in place of the list.
        if (items.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("هنوز خروجی‌ای ندارید") }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 12.dp), content = ExportListContent(
                itemsState, context, store, scope, permission, viewing, pendingSave, deleteTarget, uploaded, uploading, progress, pendingUpload,
            ))
        }
    }

    // The sheet opens at the viewed item's position in the current list. Its close callback clears
    // viewing, which removes the sheet.
    viewing.value?.let { item ->
        showExportSheet(items, items.indexOf(item), ExportShareAction(context, store, 0),
            { RequestStoragePermissionAction(it, context, permission, scope, store, pendingSave).invoke() }, { viewing.value = null })
    }
    // Confirming runs DeleteExportAction, which clears deleteTarget last. Cancelling or dismissing
    // only clears the target and deletes nothing.
    deleteTarget.value?.let { item ->
        AlertDialog(
            onDismissRequest = { deleteTarget.value = null },
            text = { ExportItemContent(item, 1).invoke(currentComposer, 0) },
            confirmButton = { TextButton(onClick = DeleteExportAction(store, item, deleteTarget)) { Text("حذف") } },
            dismissButton = { TextButton(onClick = { deleteTarget.value = null }) { Text("انصراف") } },
        )
    }
    // The pair holds the export waiting for a destination and the account's devices. Any choice or
    // cancel ends with the dialog closed.
    pendingUpload.value?.let { (item, devices) ->
        AlertDialog(
            onDismissRequest = { pendingUpload.value = null },
            title = { Text("ارسال به کدام دستگاه؟") },
            text = {
                Column {
                    devices.forEach { device ->
                        TextButton(onClick = { UploadDeviceAction(item, device, pendingUpload, scope, store, context, uploading, progress, uploaded).invoke() }) {
                            // When the model is known the label joins it to the serial with a
                            // middle dot, for example model "A1" and serial "77" give "A1 · 77".
                            // Without a model the serial stands alone.
                            Text(device.model?.let { "$it · ${device.serial}" } ?: device.serial)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { pendingUpload.value = null }) { Text("انصراف") } },
        )
    }
    // The link text shows an empty string when the export has no cloud URL.
    uploaded.value?.let { item ->
        AlertDialog(
            onDismissRequest = { uploaded.value = null },
            title = { Text(item.cameraName) },
            text = { Text(item.cloudUrl.orEmpty()) },
            confirmButton = {
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.cloudUrl)
                    context.startActivity(Intent.createChooser(send, "اشتراک لینک").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }) { Text("اشتراک لینک") }
            },
            dismissButton = { TextButton(onClick = { uploaded.value = null }) { Text("بستن") } },
        )
    }
}
