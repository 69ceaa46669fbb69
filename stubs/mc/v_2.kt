/* Adapter: R8 short name mc.v_2 = okhttp3.OkHttpClient.Builder, with the members the code calls. */
package mc

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

typealias v_2 = OkHttpClient.Builder

fun v_2.b(timeout: Long, unit: TimeUnit): v_2 = connectTimeout(timeout, unit)
fun v_2.d(timeout: Long, unit: TimeUnit): v_2 = readTimeout(timeout, unit)
fun v_2.f(seconds: Long): v_2 = writeTimeout(seconds, TimeUnit.SECONDS)
fun v_2.a(timeout: Long, unit: TimeUnit): v_2 = callTimeout(timeout, unit)

/** The interceptors list. */
val v_2.c: MutableList<Interceptor> get() = interceptors()

/** retryOnConnectionFailure. */
var v_2.f: Boolean
    get() = build().retryOnConnectionFailure
    set(value) { retryOnConnectionFailure(value) }
