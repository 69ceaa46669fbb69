/*
 * Zoom and pan of a video or picture through a ControlHandle: zoomable takes the pinch and drag gestures on the
 * view that holds the content, applyZoom draws the content with the handle's zoom, pan and rotation.
 */
package player

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import app.player.ControlHandle
import app.player.TransformGestureCollector

@Composable
fun rememberControlHandle(): ControlHandle = remember { ControlHandle() }

fun Modifier.zoomable(handle: ControlHandle, enabled: Boolean): Modifier =
    if (!enabled) this else onSizeChanged { handle.size = it }.pointerInput(handle) {
        awaitEachGesture {
            with(TransformGestureCollector(handle, viewConfiguration.touchSlop)) { invoke() }
        }
    }

fun Modifier.applyZoom(handle: ControlHandle): Modifier = graphicsLayer {
    scaleX = handle.scale.floatValue
    scaleY = handle.scale.floatValue
    translationX = handle.offsetX
    translationY = handle.offsetY
    rotationZ = handle.rotation.floatValue
}
