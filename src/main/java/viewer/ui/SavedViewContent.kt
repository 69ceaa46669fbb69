/*
 * The saved-view dialog's content (ComposeUtils.SaveViewDialog; the class is not in the checkout, written from that
 * caller): kind 1 is the form (the view's name, its grid, a search over the cameras when they come from several
 * servers, the cameras ticked into the grid's tiles in order, and delete, cancel and save), kind 2 the delete
 * confirmation's text. A tick goes through SwitchCallback mode 0 (ComposeUtils.toggleSelection, which moves to the
 * next larger grid when the grid is full); save hands the name, the ticked keys and the grid's tile count to onSave.
 * The given labels are ComposeSlots (the name, the search, the confirmation's title) and ButtonLabelContent (the buttons).
 */
package viewer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.PersianFormatter.localizeDigits
import net.torravan.dideban.viewer.data.SavedView
import w1.compose

class SavedViewContent(
    private val view: SavedView?,
    private val selected: SnapshotStateList<String>?,
    private val name: MutableState<Any?>?,
    private val gridSize: MutableState<Any?>?,
    private val cameras: List<*>?,
    private val multipleServers: Boolean,
    private val search: MutableState<Any?>?,
    private val onDelete: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val onSave: Function3<String, List<String>, Int, Unit>?,
    private val confirmDelete: MutableState<Any?>?,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    constructor(view: SavedView?, kind: Int) :
        this(view, null, null, null, null, false, null, null, null, null, null, kind)

    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        if (kind == 2) {
            Text("\u0646\u0645\u0627\u06cc \u00ab${view?.name.orEmpty()}\u00bb \u062d\u0630\u0641 \u0634\u0648\u062f\u061f")
            return@compose
        }
        val name = name!!
        val gridSize = gridSize!!
        val selected = selected!!
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    if (view == null) "\u0646\u0645\u0627\u06cc \u062c\u062f\u06cc\u062f" else "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0646\u0645\u0627",
                    style = MaterialTheme.typography.titleMedium,
                )
                OutlinedTextField(name.value as String, { name.value = it.take(64) }, Modifier.fillMaxWidth(),
                    label = w1.slot(ComposeSlots.NameSlot), singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (size in GridSize.entries) {
                        FilterChip(gridSize.value == size.tiles, { gridSize.value = size.tiles },
                            { Text(size.tiles.toString().localizeDigits()) })
                    }
                }
                if (multipleServers) {
                    OutlinedTextField(search!!.value as String, { search.value = it }, Modifier.fillMaxWidth(),
                        placeholder = w1.slot(ComposeSlots.CitySlot), singleLine = true)
                }
                LazyColumn(Modifier.heightIn(max = 280.dp)) {
                    items(cameras.orEmpty().map { it as LiveCamera }) { camera ->
                        val onTick = SwitchCallback(camera, selected, gridSize, 0)
                        Row(Modifier.fillMaxWidth().clickable { onTick(true) }, verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(camera.key in selected, { onTick(it) })
                            Text(if (multipleServers) "${camera.camera.name} \u00b7 ${camera.server.name}" else camera.camera.name)
                        }
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    if (onDelete != null && view != null) {
                        TextButton({ confirmDelete?.value = true }, content = w1.slot(ButtonLabelContent.deleteButtonLabel))
                    }
                    TextButton({ onDismiss?.invoke() }, content = w1.slot(ButtonLabelContent.cancelButtonLabel))
                    Button(
                        { onSave?.invoke(name.value as String, selected.toList(), gridSize.value as Int) },
                        enabled = (name.value as String).isNotBlank() && selected.isNotEmpty(),
                        content = w1.slot(ButtonLabelContent.saveButtonLabel),
                    )
                }
            }
        }
    }
}

/** The confirmation's title (ComposeUtils.SaveViewDialog): ComposeSlots' "delete view". */
object ViewerComposableLambdas {
    @Suppress("UNCHECKED_CAST")
    @JvmField val confirmTitle: Function2<Composer, Int, Unit> = ComposeSlots.DeleteNameSlot as Function2<Composer, Int, Unit>
}
