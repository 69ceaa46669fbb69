/*
 * A round icon button over video for the PTZ panel: a tap runs onClick; a long press runs onPressStart and, when
 * the finger lifts or the gesture is cancelled, onPressEnd. Without press handlers a long press does nothing.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

@Composable
fun LabeledIconRow(
    icon: ImageVector,
    contentDescription: String,
    boxSize: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onPressStart: (() -> Unit)? = null,
    onPressEnd: (() -> Unit)? = null,
) {
    // The gesture handler never restarts, so it reads the callbacks through these states.
    val click = rememberUpdatedState(onClick)
    val pressStart = rememberUpdatedState(onPressStart)
    val pressEnd = rememberUpdatedState(onPressEnd)
    Box(
        modifier = modifier
            .size(boxSize)
            .background(Color.Black.copy(alpha = 0.45f), CircleShape)
            .semantics {
                this.contentDescription = contentDescription
                role = Role.Button
                onClick {
                    click.value()
                    true
                }
            }
            .pointerInput(Unit) {
                var held = false
                detectTapGestures(
                    onPress = {
                        held = false
                        tryAwaitRelease()
                        if (held) pressEnd.value?.invoke()
                    },
                    onLongPress = {
                        val start = pressStart.value
                        if (start != null) {
                            held = true
                            start()
                        }
                    },
                    onTap = { click.value() },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(boxSize * 0.7f), tint = Color.White)
    }
}
