/* Stands for OkHttp's hostnames helpers (R8 name z2.c_2): Q(host) is toCanonicalHost, null for a host that is not valid. */
package z2

import okhttp3.internal.toCanonicalHost

object c_2 {
    @JvmStatic fun Q(host: String): String? = host.toCanonicalHost()
}
