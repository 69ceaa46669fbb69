/*
 * The camera screen's drop-down menus: how the video fills its view, and its rotation by quarter turns with a
 * reset. The current choice is ticked; choosing reports it, and closing is left to the caller. The callbacks may be
 * the code's Java action classes, so their results are not read.
 */
package app.menus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.player.AspectRatio

@Composable
private fun Tick(on: Boolean) {
    if (on) Icon(Icons.Filled.Check, contentDescription = null)
}

@Composable
fun AspectRatioMenu(
    expanded: Boolean,
    current: AspectRatio,
    onDismiss: () -> Any?,
    onSelect: (AspectRatio) -> Any?,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = { onDismiss() }) {
        for (ratio in AspectRatio.entries) {
            DropdownMenuItem(
                text = { Text(ratio.label) },
                onClick = { onSelect(ratio) },
                trailingIcon = { Tick(ratio == current) },
            )
        }
    }
}

@Composable
fun RotationMenu(
    expanded: Boolean,
    rotation: Float,
    onDismiss: () -> Any?,
    onSelect: (Float) -> Any?,
    onReset: () -> Any?,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = { onDismiss() }) {
        for (angle in listOf(0f, 90f, 180f, 270f)) {
            DropdownMenuItem(
                text = { Text("${angle.toInt()}°") },
                onClick = { onSelect(angle) },
                trailingIcon = { Tick(angle == rotation) },
            )
        }
        DropdownMenuItem(text = { Text("\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc") }, onClick = { onReset() })
    }
}
