/*
 * The processing tab's detection filters over the selected camera's detections: which kinds to list (faces, plates;
 * the kind menu) and how far back (the range selector, TimeRange's choices). A change takes at once: the
 * detections' refresh restarts with it (common.rememberDetectionState). Each row of chips scrolls sideways where the
 * side panel is narrower than its chips, so that none is squeezed to nothing.
 */
package filters

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.media.ui.CameraViewModel
import app.media.ui.TimeRange

@Composable
private fun Chip(label: String, selected: Boolean, accent: Color, chip: Color, border: Color, text: Color, onClick: () -> Unit) =
    FilterChip(
        selected, onClick, { Text(label, maxLines = 1) },
        colors = FilterChipDefaults.filterChipColors(containerColor = chip, labelColor = text,
            selectedContainerColor = accent.copy(alpha = 0.18f), selectedLabelColor = accent),
        border = BorderStroke(1.dp, if (selected) accent else border),
    )

@Composable
fun DetectionKindMenu(state: CameraViewModel, modifier: Modifier, chip: Color, border: Color, accent: Color, text: Color) {
    Row(modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for ((label, flag) in listOf<Pair<String, MutableState<Boolean>>>(
            "\u0686\u0647\u0631\u0647" to state.facesEnabled,
            "\u067e\u0644\u0627\u06a9\u200c\u062e\u0648\u0627\u0646" to state.eventsEnabled,
        )) Chip(label, flag.value, accent, chip, border, text) { flag.value = !flag.value }
    }
}

@Composable
fun DetectionRangeSelector(state: CameraViewModel, modifier: Modifier, accent: Color, chip: Color, border: Color, text: Color) {
    Row(modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (range in TimeRange.entries) {
            Chip(range.label, state.timeRange.value == range, accent, chip, border, text) { state.timeRange.value = range }
        }
    }
}
