/*
 * The camera screen's stream menu (moved out of the R8 bag DeviceViewContent, its last branch; the bag's other
 * branches wait for other screens' pieces): one item per stream of the screen's state, titled as the stream picker
 * titles it (ScreenContent K_REVIEW_STREAM_PICKER); a tap plays that stream and closes the menu.
 */
package viewer.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.stream.ui.PtzController
import app.stream.ui.PtzState
import app.ui2.ScreenContent
import net.torravan.dideban.viewer.data.ReviewStreamDto

class StreamMenuContent(val dataValue: Any, val onAction: Any, val labelText: Any) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Reading state.value during composition makes this list recompose whenever the
        // PtzState is replaced. The branch emits one DropdownMenuItem per stream in items,
        // and emits nothing for an empty list.
        val state = dataValue as MutableState<PtzState>
        val controller = onAction as PtzController
        val isPtz = labelText as MutableState<Boolean>
        for (stream: ReviewStreamDto in state.value.items) {
            // A tap first hands the stream to the controller, then sets isPtz to false.
            DropdownMenuItem(
                text = { ScreenContent(stream, 12).invoke(currentComposer, 0) },
                onClick = {
                    controller.selectStream(stream)
                    isPtz.value = false
                }
            )
        }
    }
}
