/* Adapter: R8 short name mc.p_2 = okhttp3.HttpUrl.Builder, used as parse-then-build. */
package mc

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class p_2 {
    private var url: HttpUrl? = null

    /** Parses input, resolved against base when one is given. */
    fun d(base: HttpUrl?, input: String): p_2 {
        url = base?.resolve(input) ?: input.toHttpUrl()
        return this
    }

    fun b(): HttpUrl = url!!
}
