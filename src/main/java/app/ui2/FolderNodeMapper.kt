/*
 * Kind 0 writes into the shared TourAnchors.bounds map keyed by prefix, so a later call with the
 * same prefix replaces earlier bounds.
 */
package app.ui2

import net.torravan.dideban.viewer.data.FolderNodeDto

/**
 * Kind 0 records the root bounds of a laid-out element under [prefix];
 * any other kind maps a [FolderNodeDto] to a key below [prefix].
 */
class FolderNodeMapper(@JvmField val prefix: String, @JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any = when (kind) {
        0 -> {
            val coordinates = o as f3.p_2
            TourAnchors.bounds.put(prefix, f3.w0_2.e(coordinates))
            Unit
        }

        else -> {
            val node = o as FolderNodeDto
            // A null id falls back to the name: prefix "p" with id "9" gives "p/folder:9".
            prefix + "/folder:" + (node.id ?: node.name)
        }
    }
}
