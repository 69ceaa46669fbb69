/*
 * Stands for okhttp3.Request.Builder (R8 name a6.t_2): t_2(tag) is a new builder, J is url, x
 * header, z method, A post, n build.
 */
package a6

import okhttp3.Request
import okhttp3.RequestBody

typealias t_2 = Request.Builder

@Suppress("UNUSED_PARAMETER")
fun t_2(tag: Int): Request.Builder = Request.Builder()

fun Request.Builder.J(url: String): Request.Builder = url(url)

fun Request.Builder.x(name: String, value: String): Request.Builder = header(name, value)

fun Request.Builder.z(method: String, body: RequestBody?): Request.Builder = method(method, body)

fun Request.Builder.A(body: RequestBody): Request.Builder = post(body)

fun Request.Builder.n(): Request = build()
