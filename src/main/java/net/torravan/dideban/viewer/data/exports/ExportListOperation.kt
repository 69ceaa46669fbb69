/*
 * Applied as a function to the current export list, returning a new list; entries match by id
 * alone.
 */
package net.torravan.dideban.viewer.data.exports

/**
 * List transformations applied for a single export item.
 *
 *  mode 0 — remove item from list
 *  mode 1 — prepend item (removing any existing entry with the same id)
 *  mode 2 — mark item as savedToGallery (mapping, not filtering)
 */
class ExportListOperation(
    private val item: ExportItem,
    private val mode: Int,
) : Function1<List<ExportItem>, List<ExportItem>> {
    /**
     * Any mode other than 0 or 1 takes the mapping branch.
     */
    override fun invoke(cur: List<ExportItem>): List<ExportItem> = when (mode) {
        0 -> cur.filter { it.id != item.id }
        // Re-adding an existing id moves it to the front, e.g. [a,b] with b gives [b,a].
        1 -> listOf(item) + cur.filter { it.id != item.id }
        else -> cur.map { if (it.id == item.id) it.copy(savedToGallery = true) else it }
    }
}
