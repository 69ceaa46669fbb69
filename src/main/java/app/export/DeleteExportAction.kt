/*
 * Deletes an export once its deletion is confirmed (moved out of the R8 bag ActionLambda, case 2):
 * its file and thumbnail go, then its entry, then the selection.
 */
package app.export

import androidx.compose.runtime.MutableState
import net.torravan.dideban.viewer.data.exports.ExportItem
import net.torravan.dideban.viewer.data.exports.ExportListOperation
import net.torravan.dideban.viewer.data.exports.ExportStore

class DeleteExportAction(val store: ExportStore, val export: ExportItem, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The main file and, if present, the existing file are both deleted before the list
        // update. The selection state is cleared last, so nothing stays selected after removal.
        store.getFile(export).delete()
        store.getExistingFile(export)?.delete()
        store.updateItems(ExportListOperation(export, 0))
        (state as MutableState<Any?>).value = null
    }
}
