/*
 * One export in the exports list: its row (ExportItemRow) with its thumbnail, when the store has
 * one, and the row's actions: play, share, save to the gallery, delete, and the cloud (upload, or
 * the link once uploaded), whose progress replaces the cloud button while an upload runs.
 */
package app.ui

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.export.ExportItemRow
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.exports.ExportItem

@Composable
fun ExportListItemView(
    item: ExportItem,
    onPlay: () -> Any?,
    onShare: () -> Any?,
    onGallery: () -> Any?,
    onDelete: () -> Any?,
    onCloud: () -> Any?,
    progress: Float?,
) {
    val bitmap = remember(item.thumb) { AppContainer.repo.exports.getExistingFile(item)?.let { BitmapFactory.decodeFile(it.path) } }
    ExportItemRow({ onPlay() }, progress, { onCloud() }, { onShare() }, { onGallery() }, { onDelete() }, bitmap, item)()
}
