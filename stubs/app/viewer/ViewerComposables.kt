/*
 * Stands for material-icons' AutoMirrored.Filled.KeyboardArrowRight getter and the cache of Filled.Delete, which R8
 * moved under the decompiled name app.viewer.ViewerComposables (cachedIconD is the built delete vector).
 */
package app.viewer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object ViewerComposables {
    fun autoMirroredKeyboardArrowRight(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    var cachedIconD: ImageVector? = null
}
