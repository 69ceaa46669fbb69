/*
 * The PTZ pad over a live cell (ComposeScreens.PtzOverlay): the camera screen's PTZ panel over the whole cell,
 * raised by bottomInset, unrotated.
 */
package ptz

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui2.PtzControlPanel
import app.ui2.PtzController

@Composable
fun PtzPad(modifier: Modifier, bottomInset: Dp, controller: PtzController, onClose: () -> Unit) =
    PtzControlPanel(controller, modifier.fillMaxSize().padding(bottom = bottomInset), 0f, onClose)
