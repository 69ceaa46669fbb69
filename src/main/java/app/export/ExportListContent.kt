/*
 * Fills a lazy list of exports by reading the current item list from shared state and registering
 * one row per entry. Every row gets the same context, store, callbacks and UI state holders, which
 * the caller owns and this class only passes through.
 */
package app.export

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import net.torravan.dideban.viewer.data.exports.ExportStore

class ExportListContent(
    val itemsState: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val exporter: ExportStore,
    val callbacks: CoroutineScope,
    val permissionLauncher: ActivityResultLauncher<String>,
    val selection: androidx.compose.runtime.MutableState<*>,
    val searchText: androidx.compose.runtime.MutableState<*>,
    val sortOrder: androidx.compose.runtime.MutableState<*>,
    val filter: androidx.compose.runtime.MutableState<*>,
    val showDialog: androidx.compose.runtime.MutableState<String?>,
    val exportedFile: androidx.compose.runtime.MutableState<Number>,
    val deleteTarget: androidx.compose.runtime.MutableState<*>,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {
        val displayItems = itemsState.value as List<net.torravan.dideban.viewer.data.exports.ExportItem>
        // count and the row renderer both come from this single read of the list, so any index
        // given to a row always lies inside the list that sized the section.
        val count = displayItems.size
        // One renderer is built per invocation and shared by every index, not one per item.
        val row = ExportItemRow2(displayItems, context, exporter, callbacks, permissionLauncher, selection, searchText, sortOrder, filter, showDialog, exportedFile, deleteTarget)
        // Keyed by each export's id (R8 had inlined LazyListScope.items' key and content-type
        // lambdas).
        lazyListScope.items(count, { index -> displayItems[index].id }) { index -> row(this, index) }
    }
}
