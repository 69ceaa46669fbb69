/*
 * Stands for the material-icons getters that R8 merged into android.support.v4.media.session.a_2, each the icon that
 * fits its callers' labels and use: s add (adding, zooming in), A remove (zooming out), u back (back, previous page),
 * v check circle (saved to the gallery, a done pairing card), x phone (phones and apps among the signed-in clients),
 * y refresh (fetching the device's views again), z video camera (a camera's name, the camera permission); and
 * foundation's BorderStroke: a(width, color) is BorderStroke(width.dp, color).
 * R8 merged the app's gallery writer in as well: j(context, bitmap, name) hands on to snapshot.writeSnapshot; and ui's
 * Dialog: c(onDismissRequest, properties, content) with the caller's composer.
 */
package android.support.v4.media.session

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import w1.compose
import w1.slot

object a_2 {
    @JvmStatic fun s(): ImageVector = Icons.Filled.Add
    @JvmStatic fun A(): ImageVector = Icons.Filled.Remove
    @JvmStatic fun u(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun v(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun x(): ImageVector = Icons.Filled.PhoneAndroid
    @JvmStatic fun y(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun z(): ImageVector = Icons.Filled.Videocam
    @JvmStatic fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
    @JvmStatic fun j(context: Context, bitmap: Bitmap, name: String): Boolean = snapshot.writeSnapshot(context, bitmap, name)
    @JvmStatic fun c(onDismissRequest: Any, properties: DialogProperties?, content: Any, composer: Composer, changed: Int) =
        composer.compose {
            Dialog(slot<() -> Unit>(onDismissRequest), properties ?: DialogProperties(), slot<@Composable () -> Unit>(content))
        }
}
