// Stands for R8's p7.b_2, a bag of material-icons getters (and helpers not used by the built files): each icon fits its callers' label.
package p7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.automirrored.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmStatic fun v(): ImageVector = Icons.Filled.Folder // a folder row of the server tree
    @JvmStatic fun x(): ImageVector = Icons.Filled.QrCode // "لینک و کد QR"
}
