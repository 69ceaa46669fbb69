/*
 * The view transform of a video or picture: zoom (1 to 5), pan and rotation, as Compose state. Pinch and drag
 * gestures (TransformGestureCollector), zoom buttons and the rotation menu change it; player.applyZoom draws with
 * it. The pan is kept inside the zoomed content, so at zoom 1 nothing is shifted.
 */
package app.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

class ControlHandle {
    /** Rotation of the view in degrees. */
    val rotation = mutableFloatStateOf(0f)
    val scale = mutableFloatStateOf(1f)
    var offsetX by mutableFloatStateOf(0f)
    var offsetY by mutableFloatStateOf(0f)
    /** The size of the view the gestures act on, for keeping the pan inside the content. */
    var size = IntSize.Zero

    /** Zoomed in: a one-finger drag pans, and back or a tap first resets the zoom. */
    val isOpen: Boolean get() = scale.floatValue > 1f

    fun isActive(): Boolean = isOpen

    fun setLevel(degrees: Float) {
        rotation.floatValue = degrees
    }

    fun setOffset(value: Float) {
        offsetX = value
        offsetY = value
    }

    fun setScale(value: Float) = zoomTo(value)

    fun zoomTo(value: Float) {
        scale.floatValue = value.coerceIn(1f, MAX_SCALE)
        finishDrag()
    }

    fun reset() {
        scale.floatValue = 1f
        setOffset(0f)
    }

    fun close() = reset()

    /** Zooms by [zoom] around [centroid] (in the view's pixels) and moves by [pan]. */
    fun onTransform(zoom: Float, pan: Offset, centroid: Offset) {
        val old = scale.floatValue
        val new = (old * zoom).coerceIn(1f, MAX_SCALE)
        val factor = new / old
        // The content point under the centroid stays under it.
        val cx = centroid.x - size.width / 2f
        val cy = centroid.y - size.height / 2f
        offsetX = cx * (1 - factor) + offsetX * factor + pan.x
        offsetY = cy * (1 - factor) + offsetY * factor + pan.y
        scale.floatValue = new
        finishDrag()
    }

    /** Keeps the pan within the zoomed content's edges. */
    fun finishDrag() {
        val maxX = (scale.floatValue - 1f) * size.width / 2f
        val maxY = (scale.floatValue - 1f) * size.height / 2f
        offsetX = offsetX.coerceIn(-maxX, maxX)
        offsetY = offsetY.coerceIn(-maxY, maxY)
    }

    companion object {
        const val MAX_SCALE = 5f
    }
}
