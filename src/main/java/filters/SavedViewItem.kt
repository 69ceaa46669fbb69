/*
 * A saved view as an entry of the filter list.
 */
package filters

import net.torravan.dideban.viewer.data.SavedView

class SavedViewItem(val view: SavedView)
