/*
 * Draws a camera-control overlay whose buttons all call into a shared PtzController. Four arrows
 * sit on the panel edges, a speed row sits top-right and a zoom, home and close row sits
 * bottom-right. Each arrow first passes its screen direction through rotateDirection, so a rotated
 * video still moves the camera the way the arrow points. A tap calls the one-shot method (step,
 * zoomStep), a press calls the continuous one (scroll, zoom), and lifting calls release. A
 * separate dropdown reports a scale index and rotate requests back to the caller.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.PersianFormatter.localizeDigits
import app.ui4.LabeledIconRow

// Maps a direction onto the camera axes for a video shown rotated by a multiple of 90 degrees.
fun rotateDirection(rotation: Float, dx: Int, dy: Int): Pair<Int, Int> =
    when ((rotation.toInt() % 360 + 360) % 360) {
        // The rotation is first truncated to an Int and folded into 0..359, so -90 becomes 270.
        // Angles that are not exact multiples, such as 45 or 89.9, fall to the else branch and
        // pass the direction through unchanged.
        90 -> Pair(-dy, dx)
        // At 90 degrees, right (1, 0) becomes (0, 1) and up (0, 1) becomes (-1, 0).
        180 -> Pair(-dx, -dy)
        // 270 is the inverse of 90, so right (1, 0) becomes (0, -1).
        270 -> Pair(dy, -dx)
        else -> Pair(dx, dy)
    }

/**
 * Rotation is read inside each callback, so an event uses the value captured at the last
 * recomposition. Closing is left to onClose; the panel never hides itself.
 */
@Composable
fun PtzControlPanel(
    ptz: PtzController,
    modifier: Modifier = Modifier,
    rotation: Float,
    onClose: () -> Unit,
) {
    // responsive: کنترل‌های PTZ متراکم‌تر و compact در پنجره کوچک

    BoxWithConstraints(modifier = modifier) {
        // Either dimension alone triggers compact mode: a 300x150 dp panel is compact because its
        // height is under 170 dp.
        val compactWidth = maxWidth < 260.dp || maxHeight < 170.dp
        val iconSize = if (compactWidth) 28.dp else 44.dp
        val gap = if (compactWidth) 2.dp else 10.dp

        // The click and press handlers compute the same rotated vector and must stay in step.
        // Otherwise a tap and a hold would move the camera different ways.
        LabeledIconRow(
            icon = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "حرکت دوربین به چپ",
            boxSize = iconSize,
            modifier = Modifier.align(Alignment.CenterStart).padding(start = gap),
            onClick = {
                val (x, y) = rotateDirection(rotation, -1, 0)
                ptz.step(x, y)
            },
            onPressStart = {
                val (x, y) = rotateDirection(rotation, -1, 0)
                ptz.scroll(x, y)
            },
            onPressEnd = ptz::release,
        )

        LabeledIconRow(
            icon = Icons.Filled.KeyboardArrowRight,
            contentDescription = "حرکت دوربین به راست",
            boxSize = iconSize,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = gap),
            onClick = {
                val (x, y) = rotateDirection(rotation, 1, 0)
                ptz.step(x, y)
            },
            onPressStart = {
                val (x, y) = rotateDirection(rotation, 1, 0)
                ptz.scroll(x, y)
            },
            onPressEnd = ptz::release,
        )

        // Up is (0, 1), so positive y means up here. That is the opposite of screen coordinates,
        // and rotateDirection's cases assume this convention.
        LabeledIconRow(
            icon = Icons.Filled.KeyboardArrowUp,
            contentDescription = "حرکت دوربین به بالا",
            boxSize = iconSize,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = gap),
            onClick = {
                val (x, y) = rotateDirection(rotation, 0, 1)
                ptz.step(x, y)
            },
            onPressStart = {
                val (x, y) = rotateDirection(rotation, 0, 1)
                ptz.scroll(x, y)
            },
            onPressEnd = ptz::release,
        )

        // Bottom padding uses gap only in compact mode; otherwise it is a fixed 64 dp whatever gap
        // is.
        LabeledIconRow(
            icon = Icons.Filled.KeyboardArrowDown,
            contentDescription = "حرکت دوربین به پایین",
            boxSize = iconSize,
            modifier = Modifier.align(Alignment.BottomCenter)
                .padding(bottom = if (compactWidth) gap else 64.dp),
            onClick = {
                val (x, y) = rotateDirection(rotation, 0, -1)
                ptz.step(x, y)
            },
            onPressStart = {
                val (x, y) = rotateDirection(rotation, 0, -1)
                ptz.scroll(x, y)
            },
            onPressEnd = ptz::release,
        )

        // Background sits between the two paddings, so the outer padding stays transparent. The
        // pill hugs the buttons with a 2 dp inset.
        Row(
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(top = if (compactWidth) gap else 54.dp, end = gap)
                .background(Color.Black.copy(alpha = 0.55f), CircleShape)
                .padding(2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The speed buttons are tap-only, with no press or release handlers.
            LabeledIconRow(
                icon = Icons.Filled.Remove,
                contentDescription = "کاهش سرعت PTZ",
                boxSize = if (compactWidth) 22.dp else 30.dp,
                onClick = ptz::slower,
            )

            // Shows the speed in the language's digits. The minimum width keeps the minus and
            // plus buttons apart when the text is short or empty.
            Text(
                text = ptz.speed.intValue.toString().localizeDigits(),
                modifier = Modifier.widthIn(min = if (compactWidth) 12.dp else 18.dp),
                color = Color.White,
                fontSize = if (compactWidth) 10.sp else 13.sp,
            )

            LabeledIconRow(
                icon = Icons.Filled.Add,
                contentDescription = "افزایش سرعت PTZ",
                boxSize = if (compactWidth) 22.dp else 30.dp,
                onClick = ptz::faster,
            )
        }

        Row(
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(end = gap, bottom = if (compactWidth) gap else 12.dp)
                .background(Color.Black.copy(alpha = 0.55f), CircleShape)
                .padding(2.dp),
            horizontalArrangement = Arrangement.spacedBy(if (compactWidth) 2.dp else 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Zoom ends through the same ptz.release used by the arrows, so one release covers
            // both panning and zooming.
            LabeledIconRow(
                icon = Icons.Filled.ZoomOut,
                contentDescription = "زوم عقب",
                boxSize = if (compactWidth) 22.dp else 36.dp,
                onClick = { ptz.zoomStep(-1) },
                onPressStart = { ptz.zoom(-1) },
                onPressEnd = ptz::release,
            )

            LabeledIconRow(
                icon = Icons.Filled.ZoomIn,
                contentDescription = "زوم جلو",
                boxSize = if (compactWidth) 22.dp else 36.dp,
                onClick = { ptz.zoomStep(1) },
                onPressStart = { ptz.zoom(1) },
                onPressEnd = ptz::release,
            )

            LabeledIconRow(
                icon = Icons.Filled.Home,
                contentDescription = "خانه",
                boxSize = if (compactWidth) 22.dp else 36.dp,
                onClick = ptz::home,
            )

            LabeledIconRow(
                icon = Icons.Filled.Close,
                contentDescription = "بستن PTZ",
                boxSize = if (compactWidth) 22.dp else 36.dp,
                onClick = onClose,
            )
        }
    }
}

/**
 * Scale choices go out as bare indexes (Fit 0, Fill 1, Stretch 2), and the caller maps them to
 * modes. No item calls onDismiss, so the caller must clear expanded after a selection.
 */
@Composable
fun VideoOptionsMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onScaleSelected: (Int) -> Unit,
    onRotate: () -> Unit,
    rotation: Float,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        DropdownMenuItem(
            text = { Text("Fit") },
            onClick = { onScaleSelected(0) },
        )
        DropdownMenuItem(
            text = { Text("Fill") },
            onClick = { onScaleSelected(1) },
        )
        DropdownMenuItem(
            text = { Text("Stretch") },
            onClick = { onScaleSelected(2) },
        )
        // The label truncates the rotation, so 270.0 shows as "270°". The next angle is computed
        // by whoever handles onRotate.
        DropdownMenuItem(
            text = { Text("Rotate") },
            onClick = onRotate,
            trailingIcon = { Text("${rotation.toInt()}°") },
        )
    }
}
