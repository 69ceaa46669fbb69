/* Stands for okhttp3.HttpUrl.Builder (R8 name mc.p_2) as used to parse a URL: d(base, input) parses, b() builds. */
package mc

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class p_2 {
    private var url: HttpUrl? = null

    fun d(base: HttpUrl?, input: String): p_2 {
        url = base?.resolve(input) ?: input.toHttpUrl()
        return this
    }

    fun b(): HttpUrl = url!!
}
