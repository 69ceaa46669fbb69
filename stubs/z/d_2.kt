/*
 * Stands for R8's z.d_2, a bag: okhttp3.RequestBody.Companion (n(content, type) is content.toRequestBody(type)) and
 * material-icons getters and icon caches (b, d); each icon fits its callers' label.
 */
package z

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Pause
import androidx.compose.ui.graphics.vector.ImageVector
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object d_2 {
    @JvmField var b: ImageVector? = null
    @JvmField var d: ImageVector? = null
    @JvmStatic fun n(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
    @JvmStatic fun H(): ImageVector = Icons.Filled.Pause // "توقف تعویض خودکار", the playing side of play/pause
    @JvmStatic fun A(): ImageVector = Icons.Filled.ChevronLeft // "بعدی" on the left edge
    @JvmStatic fun B(): ImageVector = Icons.Filled.Delete // "حذف", tinted with the error colour
}
