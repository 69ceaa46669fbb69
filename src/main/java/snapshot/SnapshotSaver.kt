/*
 * Snapshots into the gallery. rememberSnapshotSaver gives the camera screens' snapshot action: it copies the
 * player's current frame, named after the camera, and hands it to BitmapSaver, which asks for the storage
 * permission first where Android needs it (API 28 and lower); the picture is written off the main thread and a
 * toast says how it went. writeSnapshot writes one JPEG into Pictures/Patika through MediaStore (into that folder
 * itself before Android Q).
 */
package snapshot

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.stream.ui.SnapshotAction
import app.ui2.BitmapSaver
import app.ui2.PendingSnapshot
import app.ui2.saveSnapshot
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewer.ui.LiveCamera

fun writeSnapshot(context: Context, bitmap: Bitmap, fileName: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        @Suppress("DEPRECATION")
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Patika")
        folder.mkdirs()
        val target = File(folder, fileName)
        val written = target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
        MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf("image/jpeg"), null)
        return written
    }
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/Patika")
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
        ?: return false
    val written = runCatching {
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
    }.getOrDefault(false)
    if (!written) {
        resolver.delete(uri, null, null)
        return false
    }
    resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
    return true
}

/** The gallery writer that both savers share: BitmapSaver with its permission request, saving off the main thread. */
@Composable
fun rememberBitmapSaver(): BitmapSaver {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pending = remember { mutableStateOf<PendingSnapshot?>(null) }
    val save = remember(context, scope) {
        { snapshot: PendingSnapshot ->
            scope.launch {
                val saved = withContext(Dispatchers.IO) { saveSnapshot(context, snapshot) }
                if (snapshot.owned) snapshot.bitmap.recycle()
                val text = if (saved) "\u0639\u06a9\u0633 \u062f\u0631 \u06af\u0627\u0644\u0631\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f." else "\u0630\u062e\u06cc\u0631\u0647\u0654 \u0639\u06a9\u0633 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f."
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
    }
    // The snapshot that waits for the permission is saved once it is granted, and dropped otherwise.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val snapshot = pending.value
        pending.value = null
        if (snapshot != null && granted) save(snapshot) else if (snapshot?.owned == true) snapshot.bitmap.recycle()
    }
    @Suppress("UNCHECKED_CAST")
    return remember(launcher, save) { BitmapSaver(context, pending, launcher as e.j_2, save) }
}

@Composable
fun rememberSnapshotSaver(): SnapshotAction {
    val context = LocalContext.current
    val saver = rememberBitmapSaver()
    return remember(saver) {
        { player, camera ->
            // The live wall hands the cell's camera, the camera screen the camera's name.
            val name = (camera as? LiveCamera)?.camera?.name ?: camera ?: "camera"
            val frame = player?.captureFrame()
            if (frame == null) {
                Toast.makeText(context, "\u062a\u0635\u0648\u06cc\u0631\u06cc \u0628\u0631\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0646\u06cc\u0633\u062a.", Toast.LENGTH_SHORT).show()
            } else {
                val time = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
                saver(frame, "$name-$time.jpg", true)
            }
        }
    }
}
