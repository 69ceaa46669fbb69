/* Stands for okhttp3.HttpUrl (R8 name mc.q_2): d is host, f is pathSegments. */
package mc

import okhttp3.HttpUrl

typealias q_2 = HttpUrl

val HttpUrl.d: String get() = host
val HttpUrl.f: List<String> get() = pathSegments
