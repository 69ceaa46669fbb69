/* Adapter: R8 short name uc.l_2 = OkHttp's MediaType lookup (MediaType.Companion.get). */
package uc

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object l_2 {
    @JvmStatic
    fun q(type: String): MediaType = type.toMediaType()
}
