/* Stands for material-icons' getters that R8 moved under the decompiled name app.export.MediaTypes: the edit and exports icons. */
package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Folder
import androidx.compose.ui.graphics.vector.ImageVector

object MediaTypes {
    fun editIcon(): ImageVector = Icons.Filled.Edit // "ویرایش"
    fun outputsIcon(): ImageVector = Icons.Filled.Folder // "خروجی‌های من"
}
