/*
 * Takes a pending export id and, as a suspend block launched on a scope, either prepares that
 * export for the cloud or exposes it through stateC.
 */
package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import app.viewer.bindings.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.torravan.dideban.viewer.data.exports.ExportIdHolder
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportStore

/** Handles the export id left pending in [ExportIdHolder] once that export is in the store's list. */
class CloudExportWorker(
    val store: ExportStore,
    val stateC: MutableState<ExportItem?>,
    val client: ApiClient,
    val context: Context,
    val stateA: MutableState<Boolean>,
    val stateB: MutableState<Boolean>,
    val stateD: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = ExportIdHolder.getId() ?: return
        // The id is cleared before the lookup, so it is handled at most once, even when no
        // matching item exists.
        ExportIdHolder.setId(null)

        val found = store.getItems().value.firstOrNull { it.id == id } ?: return
        // A null cloudUrl means the export still needs preparing, which runs as a new coroutine on
        // client; otherwise the item is published to stateC directly.
        when (found.cloudUrl) {
            null -> client.launch(block = PrepareExportCoroutine(found, context, client, store, stateA, stateB, stateC, stateD))
            else -> stateC.value = found
        }
    }
}
