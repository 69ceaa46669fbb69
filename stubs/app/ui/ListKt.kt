/*
 * Stands for library getters that R8 merged under the decompiled name app.ui.ListKt: material-icons' Outlined.Info
 * and compose-ui's painterResource.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

object ListKt {
    fun infoIcon(): ImageVector = Icons.Outlined.Info // "دربارهٔ برنامه", the support log
    @Composable fun drawablePainter(id: Int): Painter = painterResource(id)
}
