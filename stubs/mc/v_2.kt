/*
 * Stands for okhttp3.OkHttpClient.Builder (R8 name mc.v_2): b is connectTimeout, d readTimeout,
 * f(seconds) writeTimeout, a callTimeout; the field c is the interceptor list and f
 * retryOnConnectionFailure.
 */
package mc

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

typealias v_2 = OkHttpClient.Builder

fun OkHttpClient.Builder.b(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = connectTimeout(timeout, unit)

fun OkHttpClient.Builder.d(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = readTimeout(timeout, unit)

fun OkHttpClient.Builder.f(seconds: Long): OkHttpClient.Builder = writeTimeout(seconds, TimeUnit.SECONDS)

fun OkHttpClient.Builder.a(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = callTimeout(timeout, unit)

val OkHttpClient.Builder.c: MutableList<Interceptor> get() = interceptors()

var OkHttpClient.Builder.f: Boolean
    get() = build().retryOnConnectionFailure
    set(value) {
        retryOnConnectionFailure(value)
    }
