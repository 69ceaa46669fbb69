/*
 * Where the guided tour's targets lie on screen: each anchor key (header, theme_toggle, tab_feed, ...) with its bounds
 * in the root, written by FolderNodeMapper kind 0 when the element is laid out.
 */
package app.ui2

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.geometry.Rect

object TourAnchors {
    val bounds = mutableStateMapOf<String, Rect>()
}
