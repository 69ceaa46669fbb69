/*
 * ComposeUtils.SaveViewDialog's restart, with the same arguments (kind 2).
 */
package app.screens

import androidx.compose.runtime.Composer
import app.ui.ComposeUtils
import net.torravan.dideban.viewer.data.SavedView
import viewer.ui.LiveCamera

class SaveViewDialogRestart(
    private val cameras: List<LiveCamera>,
    private val view: SavedView?,
    private val onSave: Function3<String, List<String>, Int, Unit>,
    private val onDelete: (() -> Unit)?,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ComposeUtils.SaveViewDialog(cameras, view, onSave, onDelete, onDismiss, composer, w1.d_2.a0(changed or 1))
}
