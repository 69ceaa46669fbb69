/*
 * Supplies the item-content lambda for a lazy list of export items. Invoking it with an index
 * builds remembered action objects for that item, binds them to the shared states, and passes them
 * with an optional progress value to ExportListItemView.
 */
package app.export

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.activity.result.ActivityResultLauncher
import app.ui.ExportListItemView
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

/**
 * A single row in the export list, composed for the item at the given index.
 */
class ExportItemRow2(
    val items: List<ExportItem>,
    val context: Context,
    val exporter: ExportStore,
    val scope: CoroutineScope,
    val player: ActivityResultLauncher<String>,
    val progressState: MutableState<*>,
    val completedState: MutableState<*>,
    val errorState: MutableState<*>,
    val speedState: MutableState<*>,
    val statusState: MutableState<String?>,
    val fractionState: MutableState<Number>,
    val visibilityState: MutableState<*>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, since an index outside its size throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // Each action is remembered with its captured inputs as keys. A recomposition for the same
        // item reuses the object, while a new item, context, scope or store builds a fresh one.
        val openFile = remember(item) { SelectItemAction(item, progressState, 0) }
        val openInPlayer = remember(context, exporter, item) { { ExportShareAction(context, exporter, 0)(item) } }
        val shareFile = remember(context, scope, exporter, player, item) { RequestStoragePermissionAction(item, context, player, scope, exporter, completedState) }
        val playMedia = remember(item) { SelectItemAction(item, errorState, 1) }
        val onProgress = remember(item, scope, exporter, context) { ExportItemClickAction(item, speedState, scope, context, exporter, statusState, fractionState, visibilityState) }
        // Only the row whose id equals statusState shows progress. For example, when statusState
        // holds row B's id, row B gets fractionState as a Float such as 0.5 and every other row
        // gets null.
        val showProgress = statusState.value == item.id
        val progress = if (showProgress) (fractionState.value as Number).toFloat() else null
        ExportListItemView(item, openFile, openInPlayer, shareFile, playMedia, onProgress, progress)
    }
}
