/*
 * The processing tab's detections: a tile for each sighting (its kind's icon, the person, plate or owner it names,
 * its time; a tap opens it) and the sighting viewer over the whole screen (MediaPagerScreen in a dialog, from the
 * tapped sighting on).
 */
package detection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.core.appColors
import app.media.ui.Appearance
import app.media.ui.CameraViewModel
import app.media.ui.MediaPagerScreen

/**
 * Draws one sighting as a tile: the kind's icon is centred and a caption strip sits along the
 * bottom edge, and a tap anywhere calls onClick.
 */
@Composable
fun DetectionTile(appearance: Appearance, onClick: () -> Unit) {
    // The clip comes before the background and the click, so the fill and the press ripple both
    // stay inside the rounded corners.
    Box(
        Modifier.fillMaxWidth().aspectRatio(1.12f).clip(RoundedCornerShape(12.dp))
            .background(appColors().surface).clickable(onClick = onClick),
    ) {
        // Plate sightings get the car icon and all others the face icon, with no content
        // description.
        Icon(
            if (appearance.isPlate) Icons.Filled.DirectionsCar else Icons.Filled.Face, null,
            Modifier.align(Alignment.Center).size(26.dp), tint = appColors().mutedText,
        )
        // The translucent dark strip keeps the white time text readable over the tile.
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0xCC050A14)).padding(6.dp, 4.dp)) {
            // Null parts are dropped before joining: with both present the label reads "detail —
            // owner", with only one it is that part alone, and with neither it is empty.
            val label = listOfNotNull(appearance.detail, appearance.ownerName).joinToString(" \u2014 ")
            // An empty or blank label adds no line, so the strip then shows the time alone.
            if (label.isNotBlank()) Text(label, style = MaterialTheme.typography.labelSmall, color = appColors().accent, maxLines = 1)
            Text(appearance.timeText(), style = MaterialTheme.typography.labelSmall, color = Color.White, maxLines = 1)
        }
    }
}

@Composable
fun DetectionDialog(state: CameraViewModel, index: Int, cameraName: String, onClose: () -> Unit) {
    // Turning off the platform default width lets the dialog span the whole screen, and onClose
    // also serves as the dismiss request.
    Dialog(onClose, DialogProperties(usePlatformDefaultWidth = false)) {
        // The pager receives the same onClose, so closing from inside the viewer also ends the
        // dialog.
        MediaPagerScreen(state, index, cameraName, onClose)
    }
}
