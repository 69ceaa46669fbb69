/*
 * Shares an export item by asking the store for a share intent and starting it from the held
 * context.
 */
package app.export

import android.content.Context
import net.torravan.dideban.viewer.data.exports.ExportStore

class ExportShareAction(
    val context: Context,
    val exporter: ExportStore,
    val kind: Int,
) : (net.torravan.dideban.viewer.data.exports.ExportItem) -> Unit {
    override fun invoke(item: net.torravan.dideban.viewer.data.exports.ExportItem) {
        // The store builds the whole intent and nothing is added to it before launch.
        val intent = exporter.createShareIntent(item)
        context.startActivity(intent)
    }
}
