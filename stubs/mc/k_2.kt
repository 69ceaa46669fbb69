/* Stands for okhttp3.CookieJar (R8 name mc.k_2): a is loadForRequest, b saveFromResponse. */
package mc

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

interface k_2 : CookieJar {
    fun a(url: HttpUrl): List<Cookie>

    fun b(url: HttpUrl, cookies: List<Cookie>)

    override fun loadForRequest(url: HttpUrl): List<Cookie> = a(url)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = b(url, cookies)
}
