/* Stands for okhttp3.RequestBody.Companion (R8 name z.d_2): n(content, type) is content.toRequestBody(type). */
package z

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object d_2 {
    @JvmStatic fun n(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
}
