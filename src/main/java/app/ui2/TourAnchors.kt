/*
 * Where the guided tour's targets lie on screen: each anchor key (header, theme_toggle, tab_feed, ...) with its bounds
 * in the root, written by FolderNodeMapper kind 0 when the element is laid out; the map is SharedInstances.instance,
 * which HeaderTabs reads.
 */
package app.ui2

object TourAnchors {
    @JvmField val bounds = SharedInstances.instance
}
