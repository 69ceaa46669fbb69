/* Stands for okhttp3.OkHttpClient (R8 name mc.w_2): w_2(builder) is the client the builder builds, a() is newBuilder(). */
package mc

import okhttp3.OkHttpClient

typealias w_2 = OkHttpClient

// Generic only to keep apart from OkHttpClient's internal constructor of the same shape.
fun <B : OkHttpClient.Builder> w_2(builder: B): OkHttpClient = builder.build()

fun OkHttpClient.a(): OkHttpClient.Builder = newBuilder()
