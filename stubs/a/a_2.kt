// Stands for R8's a.a_2, a bag of material-icons getters: each icon fits its callers' label.
package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic fun B(): ImageVector = Icons.AutoMirrored.Filled.VolumeOff // muted
    @JvmStatic fun v(): ImageVector = Icons.Filled.FullscreenExit // "تمام‌صفحه", in full screen
    @JvmStatic fun x(): ImageVector = Icons.Filled.PlayArrow // "پخش/توقف", paused
    @JvmStatic fun t(): ImageVector = Icons.Filled.Wifi // the LAN scan row
}
