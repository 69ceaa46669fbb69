/* Stands for material-icons' getter that R8 moved under the decompiled name app.export.MediaTypes: the edit icon. */
package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

object MediaTypes {
    fun editIcon(): ImageVector = Icons.Filled.Edit // "ویرایش"
}
