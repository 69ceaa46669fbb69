/*
 * Stands for okhttp3.Response (R8 name mc.b0_2): O is code, e() isSuccessful, R body; and for the
 * ResponseBody it hands out: e() contentLength, i() source, k() string.
 */
package mc

import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

typealias b0_2 = Response

val Response.O: Int get() = code
fun Response.e(): Boolean = isSuccessful
val Response.R: ResponseBody? get() = body

fun ResponseBody.e(): Long = contentLength()
fun ResponseBody.i(): BufferedSource = source()
fun ResponseBody.k(): String = string()
