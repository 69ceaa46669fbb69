/*
 * The live grid's layouts: how many tiles a page holds and in how many columns (eight is a new saved view's grid, as
 * ComposeUtils.SaveViewDialog starts it). A saved cell count that names no layout gives the four-tile grid.
 */
package viewer.ui

enum class GridSize(val tiles: Int, val columns: Int) {
    X1(1, 1), X4(4, 2), X8(8, 4), X9(9, 3), X16(16, 4);

    companion object {
        fun fromValue(value: Int): GridSize = entries.firstOrNull { it.tiles == value } ?: X4
    }
}
