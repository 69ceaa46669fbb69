/*
 * Builds the Compose list and grid items for camera screens. cameraPickerItems draws one checkbox
 * row per camera. Tapping either the row or the box toggles the camera id in a shared
 * SnapshotStateList, whose order is the pick order, and sets a shared changed flag. A picked
 * camera also shows its 1-based position in that order. cameraTileItems draws one CameraTile per
 * camera, with its status looked up by id.
 */
package viewer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.PersianFormatter
import app.ui.ComposeUtils.CaptionText as AppText
import tile.CameraTile

internal fun LazyListScope.cameraPickerItems(
  cameras: List<LiveCamera>,
  selection: SnapshotStateList<String>,
  changed: MutableState<Boolean>,
  showServer: Boolean,
) {
  items(cameras.size) { index ->
    val camera = cameras[index]
    Row(
      modifier =
        Modifier.fillMaxWidth()
          .clickable {
            // remove returns false when the id is absent, and the id is then appended. Repeated
            // taps therefore toggle it, and newly picked cameras go to the end.
            if (!selection.remove(camera.id)) selection.add(camera.id)
            changed.value = true
          }
          .padding(vertical = 2.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Checkbox(
        checked = selection.contains(camera.id),
        onCheckedChange = {
          if (!selection.remove(camera.id)) selection.add(camera.id)
          changed.value = true
        },
      )
      AppText(
        camera.camera.name + if (showServer) "  \u00b7  ".plus(camera.server.name) else "",
        Modifier.weight(1f),
        maxLines = 1,
      )
      // Position of the camera in the selection order.
      val indexOf = selection.indexOf(camera.id)
      if (indexOf >= 0) {
        AppText(
          PersianFormatter.formatNumber(indexOf + 1),
          style = MaterialTheme.typography.labelMedium,
          color = MaterialTheme.colorScheme.primary,
        )
      }
    }
  }
}

internal fun LazyGridScope.cameraTileItems(
  cameras: ArrayList<LiveCamera>,
  statusOf: (String) -> TileStatus,
  showDetails: Boolean,
  onOpen: (LiveCamera) -> Unit,
) {
  items(cameras.size) { index ->
    val camera = cameras[index]
    // The status is asked for each time this item is composed, so it follows whatever statusOf
    // currently returns.
    val status = statusOf(camera.id)
    CameraTile(camera, status, showDetails, { onOpen(camera) })
  }
}
