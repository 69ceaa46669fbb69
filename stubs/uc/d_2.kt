// Stands for R8's uc.d_2, a merge of foundation's ClipKt (m is clip), an icon cache (d) and material-icons getters.
package uc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.draw.clip

object d_2 {
    @JvmField var d: ImageVector? = null
    @JvmField var g: ImageVector? = null // the copy icon of the cloud screens
    @JvmField var f: ImageVector? = null // Filled.Speed, the playback speed label
    @JvmStatic fun x(): ImageVector = Icons.Filled.CheckCircle // each point of the pairing notes
    @JvmStatic fun m(modifier: androidx.compose.ui.Modifier, shape: androidx.compose.ui.graphics.Shape) : androidx.compose.ui.Modifier = modifier.clip(shape)
    @JvmStatic fun w(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack // "بازگشت"
}
