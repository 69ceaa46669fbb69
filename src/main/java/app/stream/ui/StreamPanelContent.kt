/*
 * Works out how many buttons fit in a row from the available width, the API level and the
 * orientation. It gives every button an equal share of the width, then places the controls inside
 * a FlowRow that wraps at that count. All the state and callbacks it receives are passed unchanged
 * to the controls, except that isLandscape also decides whether the extra faces button is shown.
 */
package app.stream.ui

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.AspectRatio
import app.player.ControlHandle
import app.player.VlcPlayer

/**
 * Lays the stream controls out in a [FlowRow] whose column count depends on
 * the available width.
 */
@OptIn(ExperimentalLayoutApi::class)
class StreamPanelContent(
    private val isLandscape: Boolean,
    private val onSnapshot: SnapshotAction,
    private val snapshotter: VlcPlayer,
    private val uiState: MutableState<PtzState>,
    private val onPlaybackClick: PlaybackAction,
    private val recordingUrl: String,
    private val recordingToken: String,
    private val context: Context,
    private val isMuted: MutableState<Boolean>,
    private val isFullscreen: MutableState<Boolean>,
    private val isFacesVisible: MutableState<Boolean>,
    private val isPanelExpanded: MutableState<Boolean>,
    private val isQualityMenuVisible: MutableState<Boolean>,
    private val viewModel: StreamViewModel,
    private val isRatioMenuVisible: MutableState<Boolean>,
    private val aspectRatio: MutableState<AspectRatio>,
    private val cameraState: ControlHandle,
    private val isRotationMenuVisible: MutableState<Boolean>,
    private val isPtzVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Nine columns on API 26 or higher matches the eight standard buttons plus
        // picture-in-picture, which exists only there. For example, API 26 in landscape at 800dp
        // gives 10 columns, each 80dp wide, so every button fits in one row.
        val columns =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 9 else 8
        // Landscape adds one column for the faces button, because showExtras follows isLandscape.
        val additional = if (isLandscape) 1 else 0
        // Narrow screens always use four columns
        val numberOfColumns = if (scope.maxWidth < 600.dp) 4 else (columns + additional)
        // محاسبه دقیق پهنای هر ستون بر اساس تعداد ستون‌ها
        val iconWidth = scope.maxWidth / numberOfColumns
        // Capping each row at numberOfColumns keeps the fixed icon widths from adding up to more
        // than maxWidth. Below 600dp the ten landscape buttons wrap into rows of 4, 4 and 2, and
        // Center places the short last row in the middle.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            maxItemsInEachRow = numberOfColumns
        ) {
            // A new controls object is built on each composition. It is safe to rebuild because
            // its actions are kept by remember inside it.
            StreamControlsContent(
                iconWidth = iconWidth, onSnapshot = onSnapshot, snapshotter = snapshotter,
                uiState = uiState, showExtras = isLandscape, onPlaybackClick = onPlaybackClick,
                recordingUrl = recordingUrl, recordingToken = recordingToken, context = context,
                isMuted = isMuted, isFullscreen = isFullscreen, isFacesVisible = isFacesVisible,
                isPanelExpanded = isPanelExpanded, isQualityMenuVisible = isQualityMenuVisible,
                viewModel = viewModel, isRatioMenuVisible = isRatioMenuVisible,
                aspectRatio = aspectRatio, cameraState = cameraState,
                isRotationMenuVisible = isRotationMenuVisible, isPtzVisible = isPtzVisible
            ).invoke(this)
        }
    }
}
