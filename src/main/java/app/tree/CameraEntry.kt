/*
 * Feed row for one camera at an index and depth, printed with a Cam prefix.
 */
package app.tree

import viewer.ui.LiveCamera

internal data class CameraEntry(
  val camera: LiveCamera, val index: Int, val depth: Int,
) : FeedRow {
  override fun toString(): String = "Cam(camera=$camera, index=$index, depth=$depth)"
}
