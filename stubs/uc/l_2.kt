/* Stands for OkHttp's MediaType.Companion (R8 name uc.l_2): q(text) is text.toMediaType(). */
package uc

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object l_2 {
    @JvmStatic fun q(text: String): MediaType = text.toMediaType()
}
