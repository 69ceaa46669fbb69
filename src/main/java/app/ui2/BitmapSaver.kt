/*
 * Sends a newly captured bitmap either straight to saving or through a storage permission request
 * first. On API 28 and below without WRITE_EXTERNAL_STORAGE, the snapshot waits in bitmapState
 * while permissionLauncher asks for the permission. Otherwise saveCallback runs at once.
 */
package app.ui2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import e.*

class BitmapSaver(
    val context: Context,
    val bitmapState: MutableState<PendingSnapshot?>,
    val permissionLauncher: e.j_2,
    val saveCallback: Function1<PendingSnapshot, Unit>,
) : Function3<Bitmap, String, Boolean, Unit> {
    override fun invoke(
        bitmap: Bitmap,
        fileName: String,
        owned: Boolean,
    ) {
        val snapshot = PendingSnapshot(bitmap, fileName, owned)
        val lowApiWithoutPermission =
            Build.VERSION.SDK_INT <= 28 &&
                ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") !=
                PackageManager.PERMISSION_GRANTED

        if (lowApiWithoutPermission) {
            // bitmapState holds at most one pending snapshot. When a snapshot is replaced, its
            // bitmap is recycled only if its owned flag is true.
            bitmapState.value?.takeIf { it.owned }?.bitmap?.recycle()
            bitmapState.value = snapshot
            permissionLauncher.I("android.permission.WRITE_EXTERNAL_STORAGE")
        } else {
            saveCallback.invoke(snapshot)
        }
    }
}
