/*
 * The options at the top of the live grid's views menu (FeedContentLambda variant 0): the grid layouts, and a new saved
 * view of the grid as it is.
 */
package viewer.ui

enum class MenuOption(val label: String, val grid: GridSize?) {
    Grid1("\u06cc\u06a9 \u062a\u0635\u0648\u06cc\u0631", GridSize.X1),
    Grid4("\u06f4 \u062a\u0635\u0648\u06cc\u0631", GridSize.X4),
    Grid9("\u06f9 \u062a\u0635\u0648\u06cc\u0631", GridSize.X9),
    Grid16("\u06f1\u06f6 \u062a\u0635\u0648\u06cc\u0631", GridSize.X16),
    NewView("\u0630\u062e\u06cc\u0631\u0647\u0654 \u0646\u0645\u0627\u06cc \u062c\u062f\u06cc\u062f", null),
}
