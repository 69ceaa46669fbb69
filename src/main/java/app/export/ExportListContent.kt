/*
 * Fills a lazy list of exports by reading the current item list from shared state and registering
 * one row per entry. Every row gets the same context, store, callbacks and UI state holders, which
 * the caller owns and this class only passes through.
 */
package app.export

import app.ui2.CallbackAdapter
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import api.ApiClient
import app.ui2.KeyMapper
import app.ui3.IndexedListLambda
import net.torravan.dideban.viewer.data.exports.ExportStore
import permissions.PermissionRequester

class ExportListContent(
    val itemsState: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val exporter: ExportStore,
    val callbacks: ApiClient,
    val permissionLauncher: PermissionRequester,
    val selection: androidx.compose.runtime.MutableState<*>,
    val searchText: androidx.compose.runtime.MutableState<*>,
    val sortOrder: androidx.compose.runtime.MutableState<*>,
    val filter: androidx.compose.runtime.MutableState<*>,
    val showDialog: androidx.compose.runtime.MutableState<*>,
    val exportedFile: androidx.compose.runtime.MutableState<*>,
    val deleteTarget: androidx.compose.runtime.MutableState<*>,
) : kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {
    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {
        val displayItems = itemsState.value as List<net.torravan.dideban.viewer.data.exports.ExportItem>
        // count and the row renderer both come from this single read of the list, so any index
        // given to a row always lies inside the list that sized the section.
        val count = displayItems.size
        val key = KeyMapper(2)
        val key2 = CallbackAdapter(3, key, displayItems)
        val contentType = IndexedListLambda(1, displayItems)
        // One renderer is built per invocation and shared by every index, not one per item.
        val row = ExportItemRow2(displayItems, context, exporter, callbacks, permissionLauncher, selection, searchText, sortOrder, filter, showDialog, exportedFile, deleteTarget)
        lazyListScope.items(count, key2, contentType) { index -> row(this, index) }
    }
}
