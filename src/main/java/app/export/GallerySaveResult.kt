/*
 * The storage permission's answer for a gallery save (moved out of the R8 bag DeviceView, kind 1):
 * the pending item is taken and cleared, then saved when the permission was granted, or a toast
 * says that the gallery needs it.
 */
package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import app.common.PersianFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

class GallerySaveResult(
    val context: Context,
    val pendingSave: MutableState<ExportItem?>,
    val scope: CoroutineScope,
    val store: ExportStore,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // The pending item is read and then cleared before anything is launched. One permission
        // result therefore consumes it at most once, and a repeated result finds null and does
        // nothing.
        val item = pendingSave.value
        pendingSave.value = null
        if (granted && item != null) {
            scope.launch { store.saveToGallery(context, item) }
        } else if (item != null) {
            PersianFormatter.makeToast(
                context,
                "\u0628\u0631\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u06af\u0627\u0644\u0631\u06cc \u0627\u062c\u0627\u0632\u0647\u0654 \u062d\u0627\u0641\u0638\u0647 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a.",
                1
            ).show()
        }
    }
}
